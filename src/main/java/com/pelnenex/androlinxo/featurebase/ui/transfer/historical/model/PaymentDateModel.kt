/*
 * Holds a date string as a list item tagged 0, separate from payment items tagged 1.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model

import basemodels.Tagged
import dates.DatedItem

internal class PaymentDateModel(var date: String) : Tagged, DatedItem {
    override fun getTag(): Int = TAG

    companion object {
        val TAG = 0
    }
}
