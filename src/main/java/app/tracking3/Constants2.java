/*
 * Holds one shared ProviderFactory, built with argument 2 when the class initializes.
 */
package app.tracking3;

import app.provider.ProviderFactory;

public abstract class Constants2 {

    public static final ProviderFactory PROVIDER_FACTORY = new ProviderFactory(2);
}
