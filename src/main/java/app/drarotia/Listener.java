package app.drarotia;

/**
 * Declares no members; implementing it adds no methods.
 */
public interface Listener {}
