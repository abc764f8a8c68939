/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.marker2;

public interface Marker {
}
