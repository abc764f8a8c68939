package app.holder2

import androidx.lifecycle.MutableLiveData
import app.billing2.BillingClientImpl
import app.billing2.BillingResult
import app.billing2.PurchasesUpdatedListener
import app.purchase.data.PurchaseData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * The store client's side of the premium screen: the client once connected, and one stream per
 * store answer (connection, owned purchases, product details, purchase flow, consumption).
 */
class PurchaseRepository : PurchasesUpdatedListener {
    var billingClient: BillingClientImpl? = null
    lateinit var connectionState: MutableLiveData<Boolean>
    lateinit var purchases: MutableLiveData<List<PurchaseData>>
    lateinit var skuDetails: MutableLiveData<List<SkuDetails>>
    lateinit var billingFlowResult: MutableLiveData<PurchaseData>
    lateinit var consumeResult: MutableLiveData<Boolean>

    /** A purchase flow ended: each purchase it reports, or its bare response code when none. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Any>) {
        if (purchases.isEmpty()) {
            billingFlowResult.postValue(PurchaseData(result.responseCode, null))
        }
        for (purchase in purchases) {
            billingFlowResult.postValue(PurchaseData(result.responseCode, purchase as Purchase))
        }
    }
}
