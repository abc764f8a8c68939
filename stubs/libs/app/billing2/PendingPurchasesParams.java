// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: which pending purchases the app supports.
package app.billing2;

public class PendingPurchasesParams {
    public boolean enableOneTimeProducts;
    public boolean enablePrepaidPlans;
}
