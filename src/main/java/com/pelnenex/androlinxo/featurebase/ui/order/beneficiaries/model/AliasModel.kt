/*
 * Wraps an Alias as a list row with tag 0; the mapper sets its mutable first/last flags.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model

import basemodels.Tagged
import com.pelnenex.domain.order.Alias

class AliasModel(
    var alias: Alias,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false
): Tagged {
    companion object {
        const val TAG = 0
    }
    override fun getTag(): Int { return TAG }
}
