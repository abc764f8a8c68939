/*
 * Adapts an activity and an inner callback into an ActionCallback. On success it hands the inner
 * callback and the stored transaction to the activity's addTransaction. On error it passes the
 * inner callback to the static AbstractUpcomingActivity.notifyError.
 */
package app.callbacks3;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;

public final class ActionCallbackWrapper implements ActionCallback {
    /**
     * Chooses a switch branch, but both branches of each method run the same code, so every value
     * of type behaves alike.
     */
    public final int type;
    public final AbstractUpcomingActivity activity;
    public final ActionCallback callback;
    public final UpcomingTransaction transaction;

    public ActionCallbackWrapper(AbstractUpcomingActivity activity, ActionCallback callback, UpcomingTransaction transaction, int type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
        this.transaction = transaction;
    }

    @Override
    public final void onError() {
        switch (this.type) {
            case 0: {
                // The getClass() result is discarded; the call throws NullPointerException when
                // activity is null, even though notifyError is static and needs no instance.
                this.activity.getClass();
                AbstractUpcomingActivity.notifyError(this.callback);
                return;
            }
            default: {
                this.activity.getClass();
                AbstractUpcomingActivity.notifyError(this.callback);
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            case 0: {
                this.activity.addTransaction(this.callback, this.transaction);
                return;
            }
            default: {
                this.activity.addTransaction(this.callback, this.transaction);
                return;
            }
        }
    }
}
