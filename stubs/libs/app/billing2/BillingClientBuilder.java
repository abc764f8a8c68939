// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the settings a client is built with.
package app.billing2;

import android.content.Context;

public class BillingClientBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public PendingPurchasesParams pendingPurchasesParams;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /** Whether the extended client is wanted; only the plain one exists here. */
    public boolean isExtended() {
        return false;
    }
}
