// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This interface: gets the answer of a query (products or
// purchases) with its items.
package app.billing2;

import java.util.List;

public interface ResponseListener {
    void onResponse(BillingResult result, List<Object> items);
}
