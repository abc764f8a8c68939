/*
 * Member-less final ProcessResult subtype, exposed as shared static INSTANCE.
 */
package app.payment;

public final class ProviderUnavailableResult extends ProcessResult {

    public static final ProviderUnavailableResult INSTANCE = new ProviderUnavailableResult();
}
