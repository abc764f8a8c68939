/*
 * Supplies the delegate for Header items. It inflates the header layout into a
 * DraviRoHeaderRowViewHolder and binds it with the item's section.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class DraviRoHeaderRowAdapter : AdapterDelegate<List<DraviRoAdapterItem>>() {

    override fun isForViewType(
        items: List<DraviRoAdapterItem>,
        position: Int
    ): Boolean = items[position].type == DraviRoAdapterItem.Type.Header

    /**
     * Header rows get no click action or position tag, unlike the add and goal rows.
     */
    override fun onBindViewHolder(
        items: List<DraviRoAdapterItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val itemHolder = holder as? DraviRoHeaderRowViewHolder ?: return
        val item = items[position]
        // An item with no section skips bind entirely, so the caption keeps whatever text the
        // inflated layout or a previous bind left in it.
        item.section?.let { itemHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DraviRoHeaderRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.v2_spending_goal_header_row_item, parent, false)
            )
    }

}
