/*
 * Header row model whose tag of 0 routes it to CategoryHeaderAdapter.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model

import basemodels.Tagged

data class CategoryHeader(
    val isSubCategoryHeader: Boolean
) : Tagged {
    override fun getTag() = 0
}
