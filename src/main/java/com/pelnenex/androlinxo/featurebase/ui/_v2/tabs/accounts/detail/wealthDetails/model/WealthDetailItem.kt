/*
 * Base for wealth detail rows: a detail kind plus a title resource, all sharing tag 28.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import androidx.annotation.StringRes
import basemodels.Tagged

sealed class WealthDetailItem(
    val wealthDetailsEnum: WealthDetailsEnum,
    @StringRes val categoryName: Int
) : Tagged {
    override fun getTag(): Int = 28
}
