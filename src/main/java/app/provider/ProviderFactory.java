/*
 * Factory whose type, fixed at construction, chooses what get returns: 0 a ProviderModelFactory, 1
 * a BroadcastSender, 2 a DefaultSentinel, and any other value a NoOpCallback. Each call to get
 * builds a fresh instance.
 */
package app.provider;

import app.di.ScopedFactory;
import app.helpers.BroadcastSender;
import app.session2.DefaultSentinel;
import app.tracking3.NoOpCallback;

/**
 * Creates a new instance of the type selected by {@link #type}.
 */
public final class ProviderFactory implements ScopedFactory {
    public final int type;

    public ProviderFactory(int type) {
        this.type = type;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                return new ProviderModelFactory();
            case 1:
                return new BroadcastSender();
            case 2:
                return new DefaultSentinel();
            default:
                return new NoOpCallback();
        }
    }
}
