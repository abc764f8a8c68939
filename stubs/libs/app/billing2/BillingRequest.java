// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: a connection attempt, which hands its outcome to
// the state listener.
package app.billing2;

public class BillingRequest {
    public final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public BillingRequest(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handle(BillingResult result) {
        listener.onBillingSetupFinished(result);
    }
}
