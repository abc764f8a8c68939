/*
 * Bundles an UpcomingTransactionManager, a String key and an ActionCallback listener into one
 * object. All three fields are final and set only by the constructor.
 */
package app.forecast4;

import app.callbacks3.ActionCallback;

public final class UpcomingGroupRequest {

    public final UpcomingTransactionManager manager;
    public final String key;
    public final ActionCallback listener;

    public UpcomingGroupRequest(final UpcomingTransactionManager upcomingTransactionManager, final String key, final ActionCallback actionCallback) {
        this.manager = upcomingTransactionManager;
        this.key = key;
        this.listener = actionCallback;
    }
}
