/*
 * Bundles the activity, cycle price, reference, purchase type and SkuDetails for a purchase, with
 * a secondary constructor for in-app purchases.
 */
package app.purchase

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity

data class PurchaseParam(
    val activity: Activity,
    val cyclePrice: Double,
    val reference: String,
    val type: String,
    val skuDetails: SkuDetails
) {
    /**
     * The InAppActivity constructor always sets type to BillingClient.SkuType.INAPP.
     */
    constructor(activity: InAppActivity, cyclePrice: Double, reference: String, skuDetails: SkuDetails) : this(activity = activity, cyclePrice = cyclePrice, reference = reference, type = BillingClient.SkuType.INAPP, skuDetails = skuDetails)

    /**
     * skuDetails is left out of this output.
     */
    override fun toString(): String {
        return "PurchaseParam{\nactivity=$activity\n, cyclePrice=$cyclePrice\n, reference=$reference\n, type=$type\n}"
    }
}
