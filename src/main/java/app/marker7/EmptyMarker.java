/*
 * Declares no members, so implementing it adds a type and nothing else.
 */
package app.marker7;

public interface EmptyMarker {
}
