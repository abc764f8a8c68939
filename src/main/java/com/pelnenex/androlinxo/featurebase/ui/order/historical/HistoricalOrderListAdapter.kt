/*
 * Holds the rows of the historical order list and turns each row's tag into a view holder. Tag 0
 * gives a date row, tag 1 an order row, and any other tag a loader row. The fragment appends pages
 * through addItems and drops a trailing loader row through removeLoader, which keeps insert and
 * remove notifications in line with the data.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.historical.holder.HistoricalDateViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.historical.holder.HistoricalLoaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.historical.holder.HistoricalOrderViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalDateModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalLoaderModel
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalOrderModel

class HistoricalOrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are only appended at the end or removed from the end, never reordered.
     */
    private val data = mutableListOf<Tagged>()

    fun addItems(items: List<Tagged>) {
        // The first new position equals the current size, so an empty list inserts at 0, and 4
        // existing rows plus 3 new ones insert at position 4 with count 3.
        val firstPosition = data.lastIndex + 1
        data.addAll(items)
        notifyItemRangeInserted(firstPosition, items.size)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The tag doubles as the view type, which onCreateViewHolder matches against the same
        // values.
        return data[position].tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end binds nothing, and loader rows (tags other than 0 and 1) are
        // never bound.
        val item = if (data.size > position) data[position] else null
        if (item != null) {
            when (item.tag) {
                // A row with tag 0 must be a HistoricalDateModel and one with tag 1 a
                // HistoricalOrderModel, or the casts throw.
                0 -> (holder as HistoricalDateViewHolder).bind(
                    item as HistoricalDateModel
                )
                1 -> (holder as HistoricalOrderViewHolder).bind(item as HistoricalOrderModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HistoricalDateViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.historical_date_section_row,
                    parent,
                    false,
                ),
            )
            1 -> HistoricalOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.historical_order_section_row,
                    parent,
                    false,
                ),
            )
            else -> HistoricalLoaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.historical_loader_section_row,
                    parent,
                    false,
                ),
            )
        }
    }

    fun removeLoader() {
        // When the last row is not a loader, nothing changes and nothing is notified, so callers
        // may call it whether or not a loader is present.
        if (data.lastOrNull() is HistoricalLoaderModel) {
            val lastPosition = data.lastIndex
            data.removeAt(lastPosition)
            notifyItemRemoved(lastPosition)
        }
    }
}
