// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the client variant for pending purchases, which
// behaves the same.
package app.billing2;

import android.content.Context;

public class PendingBillingClient extends BillingClientImpl {
    public PendingBillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        super(params, context, listener);
    }

    public PendingBillingClient(PendingPurchasesParams params, Context context) {
        super(params, context);
    }
}
