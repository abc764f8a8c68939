// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: what a purchase flow names of the subscription it
// replaces (none for the app's one-time products).
package app.billing2;

public class SubscriptionUpdateParams {
    public String oldSkuPurchaseToken;
    public int replaceMode;
    public String originalExternalTransactionId;
}
