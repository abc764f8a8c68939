/*
 * Adapter delegate for category rows. It claims the positions whose item has tag 1 and inflates
 * category_pie_list_row into a CategoryViewHolder. On bind, it lets the current view model fill
 * the row and then sets the click listener. The viewModel field is mutable so BudgetAdapter can
 * swap it, and every bind after a swap uses the new one.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import views.setClickAction
import basemodels.Tagged
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface

class CategoryRowAdapter(
    var viewModel: CategoryViewModelInterface,
    private val onClickListener: View.OnClickListener
) : AdapterDelegate<List<Tagged>>() {

    override fun isForViewType(items: List<Tagged>, position: Int): Boolean {
        // Category rows carry the tag 1
        return items[position].getTag() == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_pie_list_row, parent, false)
        val view = CategoryViewHolder(layout)

        return view
    }

    override fun onBindViewHolder(
        items: List<Tagged>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because only this delegate's own onCreateViewHolder makes holders for
        // this view type.
        viewModel.onBindViewHolder(holder as CategoryViewHolder, position)
        holder.itemView.setClickAction(onClickListener)
    }
}
