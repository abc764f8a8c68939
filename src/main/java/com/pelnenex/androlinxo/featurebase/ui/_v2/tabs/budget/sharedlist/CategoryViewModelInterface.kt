/*
 * Contract the budget list reads from: the item count, the tagged items, and binding one row onto
 * a CategoryRowView.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryRowView

interface CategoryViewModelInterface {
    fun getItemCount(): Int
    fun getCategoriesItems(): List<Tagged>
    fun onBindViewHolder(holder: CategoryRowView, position: Int)
}
