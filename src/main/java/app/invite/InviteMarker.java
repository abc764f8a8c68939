/*
 * Declares no members, so implementing it adds no behavior.
 */
package app.invite;

public interface InviteMarker {
}
