/*
 * Delegate that claims items tagged as the dialog footer, inflates the premium banner layout for
 * them and binds it with the position and the footer click listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class DatesRangeShortcutFooterAdapter(private val onFooterClick: View.OnClickListener?
) : AdapterDelegate<List<DatesRangeItem>>() {

    // Footer items carry the tag 2
    override fun isForViewType(items: List<DatesRangeItem>, position: Int) : Boolean = items[position].tag == DatesRangeItem.SHORTCUT_DIALOG_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_premium_banner, parent, false)
        return DatesRangeShortcutFooterViewHolder(itemView)
    }

    /**
     * Items and payloads are not read. Every bind passes only the position and the same listener.
     * The cast assumes the holder was created by this delegate's onCreateViewHolder.
     */
    override fun onBindViewHolder(
        items: List<DatesRangeItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as DatesRangeShortcutFooterViewHolder).bind(position, onFooterClick)
    }

}
