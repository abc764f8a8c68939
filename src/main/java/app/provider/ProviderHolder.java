/*
 * Shares one ProviderFactory of type 0, whose get builds a new ProviderModelFactory on each call.
 */
package app.provider;

public abstract class ProviderHolder {
    public static final ProviderFactory FACTORY = new ProviderFactory(0);
}
