// Stand-in for Google Play Billing's BillingClient (not served by the registry): only the
// response codes and product types that the app reads. The app holds its own client copy.
package com.android.billingclient.api;

public abstract class BillingClient {
    private BillingClient() {}

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int OK = 0;
        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        private SkuType() {}
    }
}
