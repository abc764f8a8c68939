/*
 * Carries no data and only reports the constant tag 2.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.model

import basemodels.Tagged

class HistoricalLoaderModel : Tagged {

    override fun getTag(): Int {
        return TAG
    }

    companion object {
        const val TAG = 2
    }

}
