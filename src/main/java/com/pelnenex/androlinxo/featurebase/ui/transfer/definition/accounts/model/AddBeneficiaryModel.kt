/*
 * Carries no data; only its fixed tag 3 marks what kind of row it is.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model

import basemodels.Tagged
import dates.DatedItem

class AddBeneficiaryModel : Tagged, DatedItem {
    override fun getTag() = TAG

    companion object {
        val TAG = 3
    }
}
