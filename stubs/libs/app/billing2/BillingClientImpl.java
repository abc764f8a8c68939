// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the client. Connecting reports billing as
// unavailable, it is never ready, queries answer "disconnected" with no items, and a purchase flow
// does not start.
package app.billing2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class BillingClientImpl {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CLOSED = 3;

    private static final String TAG = "BillingClient";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;
    protected final PendingPurchasesParams params;
    protected final PurchasesUpdatedListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int connectionState = DISCONNECTED;

    public BillingClientImpl(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        this.params = params;
        this.context = context;
        this.purchasesListener = listener;
    }

    public BillingClientImpl(PendingPurchasesParams params, Context context) {
        this(params, context, null);
    }

    /** There is no billing service to bind to: the listener hears that billing is unavailable. */
    public void startConnection(BillingClientStateListener listener) {
        setConnectionState(CONNECTING);
        handler.post(() -> {
            setConnectionState(DISCONNECTED);
            BillingResult result = BillingResults.billingUnavailable;
            logFailure(1, 6, result);
            listener.onBillingSetupFinished(result);
        });
    }

    public boolean isReady() {
        return false;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** The result that a call gets in the current connection state. */
    public BillingResult connectionResult() {
        return BillingResults.serviceDisconnected;
    }

    public Handler handler() {
        return handler;
    }

    public ExecutorService executor() {
        return EXECUTOR;
    }

    public void logResponse(int reason, int operation, BillingResult result) {
        Log.d(TAG, "operation " + operation + " (" + reason + "): " + result);
    }

    public void logFailure(int reason, int operation, BillingResult result) {
        Log.w(TAG, "operation " + operation + " failed (" + reason + "): " + result);
    }

    public void querySkuDetailsAsync(SkuDetailsParamsBuilder params, ResponseListener listener) {
        BillingResult result = connectionResult();
        logResponse(2, 8, result);
        listener.onResponse(result, Collections.emptyList());
    }

    /** Consuming a purchase answers as every call does while not connected, with no items. */
    public void consumeAsync(app.dispatch.ConsumeParams params, ResponseListener listener) {
        BillingResult result = connectionResult();
        logResponse(2, 4, result);
        listener.onResponse(result, Collections.emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = connectionResult();
        logResponse(2, 2, result);
        return result;
    }

    /**
     * Runs the task on the executor; if it has not finished after the timeout, it is cancelled and
     * onTimeout runs on the handler. Null when the executor takes no more tasks.
     */
    public static Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "Async task was rejected.", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }
}
