/*
 * Describes a chosen offer's billing cycle, price, reference and optional SKU details.
 */
package inapp.model

import com.android.billingclient.api.SkuDetails

data class InAppSelectedOfferModel(
        val type: String,
        val billingCycleName: String,
        val cyclePrice: Double,
        val reference: String,
        val skuDetails: SkuDetails?,
)
