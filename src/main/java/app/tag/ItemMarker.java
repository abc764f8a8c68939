/*
 * Empty marker interface with no methods to implement.
 */
package app.tag;

public interface ItemMarker {
}
