/*
 * Declares no members; types implement it only to have this type.
 */
package app.marker9;

public interface Marker {
}
