/*
 * Supplies the delegate for items of type Row. It inflates the goal row layout into a
 * DraviRoRowViewHolder and has the holder fill its views from the item. It then attaches the click
 * action and the position tag to the whole row view rather than to a child.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.draviro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

import views.setClickAction

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class DraviRoRowAdapter(
    private val onItemClick: View.OnClickListener? = null
    ) : AdapterDelegate<List<DraviRoAdapterItem>>() {

    override fun isForViewType(
        items: List<DraviRoAdapterItem>,
        position: Int
    ): Boolean = items[position].type == DraviRoAdapterItem.Type.Row

    override fun onBindViewHolder(
        items: List<DraviRoAdapterItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val itemHolder = holder as? DraviRoRowViewHolder ?: return
        val item = items[position]
        itemHolder.bind(item)
        holder.itemView.setClickAction(onItemClick)
        // The tag is refreshed on each bind, since a recycled holder may have last shown another
        // position, and a listener reading it would otherwise get a stale index.
        holder.itemView.setTag(R.id.spending_goal_item_position, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DraviRoRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.v2_spending_goal_row_item, parent, false)
            )
    }

}
