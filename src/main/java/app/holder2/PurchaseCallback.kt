package app.holder2

import app.billing2.BillingResult
import app.billing2.ResponseListener
import app.purchase.data.PurchaseData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Hands a store answer to the repository stream of its query: 1 the owned purchases, 3 the product
 * details (none unless the store answered OK), 6 the consumption (true only on OK).
 */
class PurchaseCallback(val repository: PurchaseRepository, val query: Int) : ResponseListener {

    override fun onResponse(result: BillingResult, items: List<Any>) {
        val ok = result.responseCode == BillingClient.BillingResponseCode.OK
        when (query) {
            1 -> repository.purchases.postValue(items.map { PurchaseData(result.responseCode, it as Purchase) })
            3 -> repository.skuDetails.postValue(if (ok) items.map { it as SkuDetails } else emptyList())
            else -> repository.consumeResult.postValue(ok)
        }
    }
}
