package com.pelnenex.androlinxo.featurebase.ui.order.model

import dates.DatedItem
import basemodels.Tagged
import java.text.Collator
import java.util.Locale

class OrderProviderModel(
    val name: String,
    val logoUrl: String,
    val isInstantPaymentAuthorized: Boolean
) : Tagged, DatedItem, Comparable<OrderProviderModel> {

    override fun getTag(): Int {
        return TAG
    }

    override fun compareTo(other: OrderProviderModel): Int {
        // The second operand compares the other name with itself, so this is the sign of the name comparison
        return collatorDiacritic.compare(name, other.name).compareTo(collatorDiacritic.compare(other.name, other.name))
    }

    /**
     * At French tertiary strength, differences in accents and in letter case both make two names
     * unequal.
     */
    private var collatorDiacritic: Collator = Collator.getInstance(Locale.FRENCH).apply { strength = Collator.TERTIARY }

    companion object {
        /**
         * Distinct from the other TAG values in this package.
         */
        const val TAG = 0
    }
}
