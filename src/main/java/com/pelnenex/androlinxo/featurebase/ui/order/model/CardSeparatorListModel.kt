/*
 * Stateless list item whose only behaviour is reporting tag 2 via getTag.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.model

import basemodels.Tagged

class CardSeparatorListModel : Tagged {

    override fun getTag(): Int {
        return TAG
    }

    companion object {
        const val TAG = 2
    }
}
