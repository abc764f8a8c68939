package app.inject;

import javax.inject.Provider;

/**
 * Supplies a value on each get(): the app's providers are javax.inject Providers.
 */
public interface ValueSupplier<T> extends Provider<T> {
}
