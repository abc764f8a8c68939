/*
 * Immutable order entry that reports tag 1; source and destination default to null, while amount,
 * label, reference and status must be given.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.model

import basemodels.Tagged

class HistoricalOrderModel(
    val amount: String,
    val label: String,
    val source: String? = null,
    val destination: String? = null,
    val reference: String,
    val status: HistoricalOrderStatusModel
) : Tagged {

    override fun getTag(): Int {
        return TAG
    }

    companion object {
        const val TAG = 1
    }

}
