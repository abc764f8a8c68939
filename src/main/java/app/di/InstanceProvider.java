package app.di;

/** A {@link Provider2} implementation which simply returns an instance. */
public final class InstanceProvider implements ScopedFactory {

    /** Returns a factory that always provides {@code instance}. */
    public static InstanceProvider of(Object instance) {
        // Rejects null here. The public constructor does no such check.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }

        return new InstanceProvider(instance);
    }

    /**
     * Returned unchanged on every get.
     */
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    /** {@link Provider2#get get()} */
    @Override
    public final Object get() {
        return instance;
    }
}
