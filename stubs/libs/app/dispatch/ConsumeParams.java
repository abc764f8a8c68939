// Stand-in for Google Play Billing's ConsumeParams, which the app holds under its own package
// app.dispatch (not served by the registry): what a consume request names, the purchase token.
package app.dispatch;

public class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams(int ignored) {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
