/*
 * Supplies the separator rows of the allocation list as an adapter delegate. It claims every
 * position whose item tag is 31 and inflates a horizontal separator layout for it. Separators
 * carry no data, so binding leaves the inflated view unchanged.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.delegate.separator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem

class AllocationSeparatorDelegate : AdapterDelegate<List<IAllocationItem>>() {

    override fun isForViewType(items: List<IAllocationItem>, position: Int): Boolean {
        // separator items carry tag 31
        return items[position].tag == 31
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed only for layout parameters, with attachToRoot false, because the
        // RecyclerView attaches the row itself.
        return AllocationSeparatorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.horizontal_separator_layout, parent, false)
        )
    }

    /**
     * Binding is a no-op, so every separator row looks the same whatever its item holds.
     */
    override fun onBindViewHolder(
        items: List<IAllocationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
