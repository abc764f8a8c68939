/*
 * Delegate that claims items tagged as shortcut rows. It inflates the row layout and binds each
 * item's text, its position tag and the click listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.shortcut

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import views.setClickAction

internal class DatesRangeShortcutAdapter(private val onDatesRangesClick: View.OnClickListener?) :
    AdapterDelegate<List<DatesRangeItem>>() {

    // Shortcut items carry the tag 1
    override fun isForViewType(items: List<DatesRangeItem>, position: Int) : Boolean = items[position].tag == DatesRangeItem.SHORTCUT_DIALOG_ROW

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dates_range_shortcuts_row, parent, false)
        return DatesRangeShortcutViewHolder(itemView)
    }

    override fun onBindViewHolder(
        items: List<DatesRangeItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

        // The cast assumes every item with the row tag is a DatesRangeShortcutItem. Any other type
        // throws ClassCastException here.
        val category = items[position] as DatesRangeShortcutItem

         (holder as DatesRangeShortcutViewHolder).apply {
            bind(category)
            // The position is stored again on every bind, so the shared click listener reads the
            // current row even after the view is recycled. Payloads are ignored, so each bind is a
            // full bind.
            itemView.tag = position
            itemView.setClickAction(onDatesRangesClick)
        }
    }


}
