/*
 * Shows a premium card's description and wires its button to the callback supplied by the
 * delegate.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.premium

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem
import app.binding.SmallButtonTextBinding

class WealthPremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: SmallButtonTextBinding = SmallButtonTextBinding.bind(itemView)

    fun bind(
        premiumCard: WealthPremiumItem,
        onPremiumClick: () -> Unit
    ) {
        binding.apply {
            descriptionTextView.text = premiumCard.description

            // The listener is replaced on every bind, so a recycled holder never keeps a previous
            // row's callback.
            button.setOnClickListener {
                onPremiumClick.invoke()
            }
        }
    }

    companion object {
        /** The premium button's tap as listeners.SwitchClickListener (kind 0) runs it. */
        @JvmStatic
        fun onCallLaterClick(onPremiumClick: () -> Unit, view: View) = onPremiumClick()
    }
}
