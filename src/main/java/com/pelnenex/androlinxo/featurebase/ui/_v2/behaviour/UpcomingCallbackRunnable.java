package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import app.callbacks3.ActionCallback;

/**
 * kind 0 and 1 go through UpcomingBehaviour's success and failure helpers. Any other kind calls
 * onError on the callback directly.
 */
final public class UpcomingCallbackRunnable implements java.lang.Runnable {
    public UpcomingCallbackRunnable(ActionCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public void run() {
        // Only kind 2 is built (AbstractUpcomingActivity.notifyError); kinds 0 and 1, UpcomingBehaviour's
        // success and failure lambdas, stand in UpcomingCallbackRunnableInternals.java (out of the build).
        switch (kind) {
            default: {
                // callback is dereferenced here with no check, so it must be non-null for this
                // kind.
                callback.onError();
            }
        }
    }

    final public ActionCallback callback;
    final public int kind;
}
