package app.purchase.data

import com.android.billingclient.api.Purchase

/**
 * A purchase as the store reports it: the response code of the store call and, when the store
 * returned one, the purchase itself.
 */
data class PurchaseData(val responseCode: Int?, val details: Purchase?)
