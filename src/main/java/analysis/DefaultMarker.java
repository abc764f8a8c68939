package analysis;

/**
 * Marker implementation with no state or behaviour of its own.
 */
public final class DefaultMarker implements Marker {}
