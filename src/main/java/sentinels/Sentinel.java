/*
 * Marker interface with no methods, carrying no state or behavior.
 */
package sentinels;

public interface Sentinel {}
