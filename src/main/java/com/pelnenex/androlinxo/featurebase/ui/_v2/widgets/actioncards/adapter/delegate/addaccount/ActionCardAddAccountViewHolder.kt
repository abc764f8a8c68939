/*
 * Binds one ProviderInfo2 to its card: a tap starts adding an account, and closing the card can
 * lead to its removal from the list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addaccount

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.ActionCardsUIInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

import addaccount.ProviderInfo2

class ActionCardAddAccountViewHolder(
        private val actionCardLayout: ActionCardLayout
) : RecyclerView.ViewHolder(actionCardLayout) {

    fun bind(card: ProviderInfo2, actionCardsLayoutInterface: ActionCardsLayoutInterface, actionCardsUIInterface: ActionCardsUIInterface) {

        // Both listeners forward the same addAccountParams, and a position is reported to
        // removeItemAtIndex only when onAddAccountClosed returns a non-null index, so a null
        // result leaves the list untouched.
        actionCardLayout.showCard(card,
                { actionCardsLayoutInterface.onAddAccountClicked(card.addAccountParams) },
                onCloseActionClickListener = {
                    actionCardsLayoutInterface
                            .onAddAccountClosed(card.addAccountParams)
                            ?.let { actionCardsUIInterface.removeItemAtIndex(it) }
                })
    }
}
