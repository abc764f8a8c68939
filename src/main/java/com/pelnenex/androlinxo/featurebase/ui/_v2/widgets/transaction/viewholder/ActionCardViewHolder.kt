/*
 * Shows one action card in a recycler row and routes its click. One bind overload runs an optional
 * callback on click; the other picks an action out of the card's message and hands it to a
 * Listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.drarotia.Listener
import app.banking.cards.ActionCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction

class ActionCardViewHolder(private val actionCardLayout: ActionCardLayout) : RecyclerView.ViewHolder(actionCardLayout) {

    companion object {
        private fun dispatchAction(actionCardItemModel: ActionCardItem, listener: Listener?) {
            // CompleteMessage forwards its action and MultipleAction forwards its primaryAction.
            // Any other card type, or a null listener, makes the click do nothing.
            when (val action = actionCardItemModel.actionCardItem) {
                is CompleteMessage -> listener?.handleAction(action.action)
                is MultipleAction -> listener?.handleAction(action.primaryAction)
            }
        }
    }

    fun bind(actionCardItemModel: ActionCardItem, onCardClicked: (() -> Unit)? = null) {
        actionCardLayout.showCard(
            actionCardItemModel.actionCardItem,
            { onCardClicked?.invoke() }
        )
    }

    fun bind(actionCardItemModel: ActionCardItem, listener: Listener?) {
        actionCardLayout.showCard(
            actionCardItemModel.actionCardItem,
            { dispatchAction(actionCardItemModel, listener) }
        )
    }
}
