/*
 * Supplies the list delegate for items of type Add: it inflates the add-row layout into a
 * DraviRoAddRowViewHolder and binds it with the shared click listener and the row's position.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class DraviRoAddRowAdapter (
    private val onItemClick: View.OnClickListener? = null
    ) : AdapterDelegate<List<DraviRoAdapterItem>>() {

    override fun isForViewType(
        items: List<DraviRoAdapterItem>,
        position: Int
    ): Boolean = items[position].type == DraviRoAdapterItem.Type.Add

    override fun onBindViewHolder(
        items: List<DraviRoAdapterItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // A holder of another class leaves the row unbound instead of failing.
        val itemHolder = holder as? DraviRoAddRowViewHolder ?: return
        // The item itself is never read, because the add row only needs its position and the
        // listener.
        itemHolder.bind(position, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DraviRoAddRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.v2_spending_goal_add_row_item, parent, false)
            )
    }

}
