package app.di;

import app.injection.ClassFactory;

/**
 * A {@link Provider2} implementation which caches the value of the wrapped provider
 * after its first invocation.
 */
public final class ScopedProvider implements Provider2 {
    /**
     * A sentinel distinct from every real value, so even a null result counts as computed and gets
     * cached.
     */
    public static final Object uninitialized = new Object();

    public volatile Provider2 provider;
    public volatile Object cachedValue;

    /**
     * Returns a new scoped {@link Provider2} that caches the value produced by the given factory.
     *
     * @param factory the factory whose value is cached
     */
    public static Provider2 create(ScopedFactory factory) {

        // Throws NullPointerException here when factory is null.
        factory.getClass();

        return wrap(new ClassFactory(factory, 24));
    }

    /**
     * Returns a scoped provider equivalent to the given {@link Provider2}.
     *
     * @param provider required parameter
     */
    public static Provider2 wrap(Provider2 provider) {
        if (provider instanceof ScopedProvider) {
            // don't re-wrap
            return provider;
        } else {
            ScopedProvider scopedProvider = new ScopedProvider();
            scopedProvider.cachedValue = uninitialized;
            scopedProvider.provider = provider;
            return scopedProvider;
        }
    }

    /** {@link Provider2#get get()} */
    @Override
    public final Object get() {
        // Read without locking. Both fields are volatile, so once a value is stored every thread
        // sees it.
        Object result = cachedValue;
        if (result == uninitialized) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored the value
                // meanwhile.
                result = cachedValue;
                if (result == uninitialized) {
                    // Runs while holding the lock. Java monitors are reentrant, so a recursive get
                    // from this thread re-enters and may store its own result.
                    result = provider.get();
                    // A recursive call during construction may already have stored a different value.
                    Object updated = cachedValue;
                    // Accepts the same instance coming back from a recursive call. Only a
                    // different result fails.
                    if (updated != uninitialized && updated != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + updated
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    // Stored before provider is cleared. Later calls see a value and never touch
                    // provider again.
                    cachedValue = result;
                    // release the reference to the factory.
                    provider = null;
                }
            }
        }
        return result;
    }
}
