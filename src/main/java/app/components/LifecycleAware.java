package app.components;

/**
 * Marks a helper that takes part in a screen's lifecycle (NoOpConsumer implements it); it declares
 * no member of its own.
 */
public interface LifecycleAware {
}
