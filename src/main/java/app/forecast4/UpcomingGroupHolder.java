/*
 * Pairs an UpcomingTransactionManager with an ActionCallback listener in final fields set once by
 * the constructor; it has no behaviour of its own.
 */
package app.forecast4;

import app.callbacks3.ActionCallback;

public final class UpcomingGroupHolder {

    public final UpcomingTransactionManager manager;
    public final ActionCallback listener;

    public UpcomingGroupHolder(final UpcomingTransactionManager upcomingTransactionManager, final ActionCallback actionCallback) {
        this.manager = upcomingTransactionManager;
        this.listener = actionCallback;
    }
}
