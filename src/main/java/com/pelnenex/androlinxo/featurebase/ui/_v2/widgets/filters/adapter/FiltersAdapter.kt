/*
 * Shows the mapper's settings rows in a RecyclerView by passing view-type lookup, holder creation
 * and binding to an AdapterDelegatesManager. Four delegates are registered at construction, one
 * per row kind. Each adapter callback hands the current item list and position to the manager,
 * which picks the delegate that accepts that item.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.button.BudgetSettingsButtonDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.comment.BudgetSettingsCommentDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.header.BudgetSettingsHeaderDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.info.BudgetSettingsInfoDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem

class FiltersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var delegatesManager: AdapterDelegatesManager<List<ISettingsItem>> = AdapterDelegatesManager()
    /**
     * Stored by reference, so later changes the caller makes to the same list are seen by the
     * adapter.
     */
    private var budgetSettingsItems: ArrayList<ISettingsItem> = arrayListOf()

    override fun getItemCount(): Int = budgetSettingsItems.size

    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(budgetSettingsItems, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(budgetSettingsItems, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    /**
     * Swaps the list reference without notifying the RecyclerView of any change; a null argument
     * keeps the current list.
     */
    fun loadData(items: ArrayList<ISettingsItem>?) {
        items?.let {
           budgetSettingsItems = it
        }
    }

    /**
     * Runs after the property initializers above, so delegatesManager already exists when the
     * delegates are added.
     */
    init {
        delegatesManager.addDelegate(BudgetSettingsButtonDelegate())
        delegatesManager.addDelegate(BudgetSettingsCommentDelegate())
        delegatesManager.addDelegate(BudgetSettingsHeaderDelegate())
        delegatesManager.addDelegate(BudgetSettingsInfoDelegate())
    }
}
