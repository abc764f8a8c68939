package util;

import scheduling.AccountCardAction;

/**
 * Keeps one shared AccountCardAction, created when the class loads.
 */
public abstract class ProviderHolder {
    public static final AccountCardAction INSTANCE = new AccountCardAction();
}
