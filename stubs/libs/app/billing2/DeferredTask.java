// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the query of the purchases of one product type,
// run on the client's executor; it answers with no purchases.
package app.billing2;

import java.util.Collections;
import java.util.concurrent.Callable;

public class DeferredTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final String productType;
    private final ResponseListener listener;
    private final int kind;

    public DeferredTask(BillingClientImpl client, String productType, ResponseListener listener, int kind) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        BillingResult result = client.isReady() ? new BillingResult(BillingResults.OK, "") : client.connectionResult();
        client.handler().post(() -> listener.onResponse(result, Collections.emptyList()));
        return null;
    }
}
