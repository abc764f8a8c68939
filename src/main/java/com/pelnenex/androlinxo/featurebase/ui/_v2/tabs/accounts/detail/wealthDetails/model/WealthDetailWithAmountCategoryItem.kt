/*
 * Detail row whose value is a number, which the view holder formats through FinancialValue.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import androidx.annotation.StringRes

class WealthDetailWithAmountCategoryItem(
    wealthDetailsEnum: WealthDetailsEnum,
    @StringRes categoryName: Int,
    val categoryValue: Double,
) : WealthDetailItem(wealthDetailsEnum, categoryName)
