/*
 * Declares an empty interface, so implementing it adds a type but no methods.
 */
package app.marker10;

public interface Marker {}
