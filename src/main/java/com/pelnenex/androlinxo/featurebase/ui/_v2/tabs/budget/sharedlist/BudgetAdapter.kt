/*
 * Drives a RecyclerView of budget categories from a CategoryViewModelInterface. The item count and
 * the tagged item list are read from the view model on every call, and the AdapterDelegatesManager
 * picks either the header delegate or the row delegate for each position. Row binding goes back to
 * the view model through the row delegate, so the adapter and that delegate have to hold the same
 * view model.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.category.CategoryRowAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.header.CategoryHeaderAdapter

class BudgetAdapter(
    viewModel: CategoryViewModelInterface,
    categoryItemClick: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var delegatesManager: AdapterDelegatesManager<List<Tagged>> = AdapterDelegatesManager()
    private val rowDelegate = CategoryRowAdapter(viewModel, categoryItemClick)

    /** A new list (another period or page) is bound by the row delegate too. */
    var viewModel: CategoryViewModelInterface = viewModel
        set(value) {
            field = value
            rowDelegate.viewModel = value
        }

    init {
        // The manager asks its delegates in the order they were added, so the header delegate gets
        // the first chance to claim each position.
        delegatesManager.addDelegate(CategoryHeaderAdapter())
        delegatesManager.addDelegate(rowDelegate)
    }

    override fun getItemCount(): Int {
        return viewModel.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(viewModel.getCategoriesItems(), position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(
            viewModel.getCategoriesItems(),
            position,
            holder
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
