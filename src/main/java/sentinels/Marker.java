/*
 * Empty abstract base extended by Cancelled, Dismissed, Hidden, Idle and Started.
 */
package sentinels;

public abstract class Marker {}
