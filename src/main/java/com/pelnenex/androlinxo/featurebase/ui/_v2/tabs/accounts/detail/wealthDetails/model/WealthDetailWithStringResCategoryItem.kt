/*
 * Detail row whose value is a string resource, resolved by the view holder with its optional
 * argument.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import androidx.annotation.StringRes

class WealthDetailWithStringResCategoryItem(
    wealthDetailsEnum: WealthDetailsEnum,
    @StringRes categoryName: Int,
    @StringRes val categoryValue: Int,
    val categoryArgument: Any? = null,
) : WealthDetailItem(wealthDetailsEnum, categoryName)
