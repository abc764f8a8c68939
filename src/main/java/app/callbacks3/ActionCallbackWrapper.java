package app.callbacks3;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;

/**
 * Wraps a callback: errors go to notifyError, success chains into addTransaction. Both type
 * branches do the same work.
 */
public final class ActionCallbackWrapper implements ActionCallback {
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
                int editMode = AbstractUpcomingActivity.DEFAULT_MODE;
                // getClass() forces a NullPointerException if activity is null, although
                // notifyError is static.
                this.activity.getClass();
                AbstractUpcomingActivity.notifyError(this.callback);
                return;
            }
            default: {
                int editMode = AbstractUpcomingActivity.DEFAULT_MODE;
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
                int editMode = AbstractUpcomingActivity.DEFAULT_MODE;
                AbstractUpcomingActivity activity = this.activity;
                ActionCallback callback = this.callback;
                // The wrapped callback is passed on to addTransaction, so it gets that request's
                // outcome.
                activity.addTransaction(callback, this.transaction);
                return;
            }
            default: {
                int editMode = AbstractUpcomingActivity.DEFAULT_MODE;
                AbstractUpcomingActivity activity2 = this.activity;
                ActionCallback callback2 = this.callback;
                activity2.addTransaction(callback2, this.transaction);
                return;
            }
        }
    }
}
