// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the results the client reports.
package app.billing2;

public final class BillingResults {
    public static final int OK = 0;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int DEVELOPER_ERROR = 5;

    public static final BillingResult serviceDisconnected =
            new BillingResult(SERVICE_DISCONNECTED, "The billing service is not connected.");
    public static final BillingResult disconnectedResult =
            new BillingResult(SERVICE_DISCONNECTED, "The billing service did not answer in time.");
    public static final BillingResult invalidProductType =
            new BillingResult(DEVELOPER_ERROR, "The product type is not valid.");
    public static final BillingResult billingUnavailable =
            new BillingResult(BILLING_UNAVAILABLE, "Billing is not available on this device.");

    private BillingResults() {}
}
