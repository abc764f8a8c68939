// Stand-in for the Google Play Billing client, which the app holds under its own package app.billing2
// (not served by the registry). There is no Play Store here: the client never connects, so every
// query and purchase answers unpaid. This class: the products a details query asks for.
package app.billing2;

import java.util.List;

public class SkuDetailsParamsBuilder {
    public List<String> skusList;
    public String skuType;
}
