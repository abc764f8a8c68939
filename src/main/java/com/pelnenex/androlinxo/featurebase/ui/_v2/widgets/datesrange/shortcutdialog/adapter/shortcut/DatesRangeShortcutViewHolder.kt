/*
 * Fills a recycled shortcut row from a DatesRangeShortcutItem, using a binding looked up once when
 * the holder is built.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.shortcut

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import databinding.DatesRangeShortcutsRowBindingHolder

internal class DatesRangeShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = DatesRangeShortcutsRowBindingHolder.bind(itemView)

    fun bind(datesRangeShortcutsItem: DatesRangeShortcutItem) {
        binding.apply {
            name.text = datesRangeShortcutsItem.name
            period.text = datesRangeShortcutsItem.timeRange
            // The icon is hidden on every bind, so no row shows it, whatever the layout's default.
            iconImage.visibility = View.GONE
        }
    }
}
