/*
 * Runs one of two NotificationsActivity steps on the bound activity, picked by an index set at
 * construction, so either step can be handed to anything that accepts a Runnable.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

public final class NotificationsActivityRunnable implements Runnable {
    public final NotificationsActivity activity;
    public final int index;

    public NotificationsActivityRunnable(NotificationsActivity notificationsActivity, int obj) {
        this.index = obj;
        this.activity = notificationsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 runs markInitialSetupComplete; every other value runs restoreInitialTab, and
        // nothing is returned.
        switch (this.index) {
            case 0:
                NotificationsActivity.markInitialSetupComplete(this.activity);
                return;
            default:
                NotificationsActivity.restoreInitialTab(this.activity);
                return;
        }
    }
}
