/*
 * Memberless marker interface; Option implements it.
 */
package app.flags;

public interface Marker {
}
