/*
 * Shows a header label for category details and requires the row's root view to be a TextView
 * wrapped by TextLabelBinding. Each bind picks a category or subcategory string.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextLabelBinding
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryHeader
import app.text.CommonUtils.getStringRes

class CategoryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This cast throws ClassCastException if the inflated layout's root is not a TextView.
     */
    private val binding = TextLabelBinding((itemView as TextView))

    /**
     * Runs once per holder, before any bind call.
     */
    init {
        (itemView as TextView).text = getStringRes(R.string.ut_details_title)
    }

    fun bind(item: CategoryHeader) {
        // true selects the subcategory details string and false the category details string.
        if (item.isSubCategoryHeader) {
            binding.label.text = getStringRes(R.string.category_subcategory_details)
        } else {
            binding.label.text = getStringRes(R.string.category_category_details)
        }
    }
}
