/*
 * Wraps the inflated action-cards view and binds it once through ActionCardsBinding. On each bind
 * it forwards the item and the callback interface to the actionCards widget.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.additionalinformationcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardsBinding
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AdditionalInformationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

internal class AccountAdditionalInformationCardViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Created once in the constructor and reused each time the holder is recycled.
     */
    private val binding = ActionCardsBinding.bind(rootView)

    fun bind(item: AdditionalInformationItem, actionCardsLayoutInterface: ActionCardsLayoutInterface) {
        binding.actionCards.set(item, actionCardsLayoutInterface)
    }
}
