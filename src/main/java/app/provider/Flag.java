package app.provider;

/**
 * Marker interface.
 */
public interface Flag {}
