package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model

import basemodels.Tagged
import listmodels.DatedItem

/**
 * Date header row for the payment history list; tag 0 marks these rows.
 */
internal class PaymentDateModel(var date: String) : Tagged, DatedItem {
    override val tag: Int
        get() = TAG

    companion object {
        val TAG = 0
    }
}
