/*
 * Fills the premium banner row through a binding created once per holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.footer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ListPremiumBannerBindingHolder
import app.transactions4.TransactionAction
import views.setClickAction

internal class DatesRangeShortcutFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListPremiumBannerBindingHolder.bind(itemView)

    fun bind(position: Int, onFooterClick: View.OnClickListener?) {
        binding.premiumBanner.apply {
            // Stores the position on the banner so the shared footer listener can tell which row
            // was clicked. It is set again on each bind because holders are reused.
            tag = position
            setMessage(TransactionAction.Analyze)
            setClickAction(onFooterClick)
        }
    }

}
