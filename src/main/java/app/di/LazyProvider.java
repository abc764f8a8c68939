/*
 * Wraps a factory in a provider that computes its value on the first get and returns the stored
 * result afterwards. create passes the factory through ClassFactory. get compares against the
 * uninitialized sentinel, so a stored null still counts as computed. Once a value is cached, get
 * drops the wrapped provider.
 */
package app.di;

import app.inject.ValueSupplier;
import app.injection.ClassFactory;

public final class LazyProvider implements Provider2 {

    public static final Object uninitialized = new Object();

    public volatile Provider2 provider;
    public volatile Object cachedValue;

    /**
     * Returns a {@code Provider2} that caches the value produced by the given factory.
     */
    public static Provider2 create(ScopedFactory factory) {

        // Dereferences factory so that a null argument fails here with a NullPointerException.
        factory.getClass();

        Provider2 provider = new ClassFactory(factory, 24);

        if (provider instanceof LazyProvider) {
            return provider;
        } else if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            LazyProvider lazyProvider = new LazyProvider();
            lazyProvider.cachedValue = uninitialized;
            lazyProvider.provider = provider;
            return lazyProvider;
        }
    }

    /** {@link Provider2#get get()} */
    @Override
    public final Object get() {
        Object result = cachedValue;
        if (result == uninitialized) {
            ValueSupplier origProvider = provider;
            if (origProvider == null) {
                // the value has already been computed
                return cachedValue;
            }
            cachedValue = (result = origProvider.get());

            // A null provider is what later calls see once the value has been stored.
            provider = null;
        }
        return result;
    }
}
