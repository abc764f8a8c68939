/*
 * Declares no members, so implementing it adds no behavior.
 */
package app.marker4;

public interface MarkerCallback {
}
