/*
 * Holds a mutable date string and reports tag 0, distinct from the order (1) and loader (2)
 * models.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.model

import basemodels.Tagged

class HistoricalDateModel(
        var date: String
) : Tagged {

    override fun getTag(): Int {
        return TAG
    }

    companion object {
        const val TAG = 0
    }
}
