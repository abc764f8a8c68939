package app.sync;

/**
 * Declares no members and serves only as a type.
 */
public interface EventHandler2 {
}
