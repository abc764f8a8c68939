/*
 * Holds one shared ProviderFactory, built with the argument 3 when the class loads.
 */
package app.session2;

import app.provider.ProviderFactory;

public abstract class Limits {
    public static final ProviderFactory FACTORY = new ProviderFactory(3);
}
