/*
 * Empty marker interface implemented by AccountSelectorFragment; it declares no methods.
 */
package app.accountselector;

public interface LoadingView {
}
