package app.injection;

import app.di.Provider2;

/**
 * Hands out what the wrapped factory (data, a Provider2) gives.
 */
public final class ClassFactory implements Provider2 {
    public final Object data;
    public final int id;

    public ClassFactory(Object data, int id) {
        this.id = id;
        this.data = data;
    }

    @Override
    public Object get() {
        // The one kind the program builds (ScopedProvider.wrap / LazyProvider, id 24): data is the
        // wrapped factory. The other kinds, injector factories R8 had merged here, stand in
        // ClassFactoryInternals.java (out of the build: nothing builds them).
        return ((Provider2) data).get();
    }
}
