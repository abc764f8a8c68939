package app.common;

/**
 * Marker interface; it declares no methods.
 */
public interface ForecastMarker {
}
