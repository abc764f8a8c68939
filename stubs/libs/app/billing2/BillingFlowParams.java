// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: what a purchase flow is started with.
package app.billing2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    public boolean packageNameSet;
    public String accountId;
    public String profileId;
    public Object subscriptionUpdateParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean personalizedOffer;
    public List<Object> productDetailsParamsList;
}
