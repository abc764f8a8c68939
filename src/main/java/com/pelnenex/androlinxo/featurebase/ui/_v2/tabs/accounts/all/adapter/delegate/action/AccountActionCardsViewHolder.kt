/*
 * Binds an action cards row by handing the item and the interface to the ActionCardsLayout inside
 * its binding.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountActionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import app.binding.ActionCardsBinding

class AccountActionCardsViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    /**
     * The root view is cast here, so the root of v2_action_cards_layout must be an
     * ActionCardsLayout or creating the holder throws.
     */
    private val binding: ActionCardsBinding =
        ActionCardsBinding.bind(rootView as ActionCardsLayout)


    fun bind(item: AccountActionItem, actionCardsLayoutInterface: ActionCardsLayoutInterface) {
        binding.actionCards.set(item, actionCardsLayoutInterface)
    }
}
