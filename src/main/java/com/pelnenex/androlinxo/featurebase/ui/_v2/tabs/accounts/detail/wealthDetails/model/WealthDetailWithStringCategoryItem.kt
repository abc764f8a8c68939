/*
 * Detail row whose value is ready-made text, which the view holder shows unchanged.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import androidx.annotation.StringRes

class WealthDetailWithStringCategoryItem(
    wealthDetailsEnum: WealthDetailsEnum,
    @StringRes categoryName: Int,
    val categoryValue: String,
) : WealthDetailItem(wealthDetailsEnum, categoryName)
