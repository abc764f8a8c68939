package app.di;

/**
 * A Provider2 that ScopedProvider and LazyProvider accept as their source.
 */
public interface ScopedFactory extends Provider2 {
}
