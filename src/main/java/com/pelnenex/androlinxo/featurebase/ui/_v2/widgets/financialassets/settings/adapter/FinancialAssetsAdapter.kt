/*
 * Shows a flat list of TaggedValue items in a RecyclerView by passing every adapter callback to an
 * AdapterDelegatesManager. The manager asks the registered delegates which one handles the item at
 * a position, and that delegate then creates and binds its view holder. The items list is fixed
 * when the adapter is built.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analysis.TaggedValue
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.delegate.FinancialAssetsAccountDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.delegate.FinancialAssetsSectionDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Adapter for the financial assets settings items
 *
 * Uses a delegate to handle the type of items it shows
 */
class FinancialAssetsAdapter(
    private val items: List<TaggedValue>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var delegatesManager: AdapterDelegatesManager<List<TaggedValue>>

    init {
        delegatesManager = AdapterDelegatesManager()
        delegatesManager.apply {
            // The section delegate claims tag 0 and the account delegate claims tag 1, so the
            // order of registration does not change which one matches.
            addDelegate(FinancialAssetsSectionDelegate())
            addDelegate(FinancialAssetsAccountDelegate())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, an item with tag 1 gets the account delegate's view type. An item whose tag is
     * neither 0 nor 1 matches no delegate.
     */
    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType, so it leads back to the delegate that claimed
        // the item.
        val viewHolder = delegatesManager.onCreateViewHolder(parent, viewType)
        return viewHolder
    }
}
