package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist

import app.category.CategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryRowView

/**
 * Source of the budget rows. getItemCount() is expected to match the size of getCategoriesItems().
 */
interface CategoryViewModelInterface {
    fun getItemCount(): Int
    fun getCategoriesItems(): List<CategoryItem>
    fun onBindViewHolder(holder: CategoryRowView, position: Int)
}
