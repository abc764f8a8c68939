/*
 * Binds one ActionCardAddConnectionItem to its card, where a tap calls onAddConnectionClicked.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addconnection

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

import addaccount.ActionCardAddConnectionItem

class ActionCardAddConnectionViewHolder(
        private val actionCardLayout: ActionCardLayout
) : RecyclerView.ViewHolder(actionCardLayout) {

    fun bind(card: ActionCardAddConnectionItem,
             actionCardsLayoutInterface: ActionCardsLayoutInterface) {

        // Only the main click handler is passed, and no close handler is given here.
        actionCardLayout.showCard(card, { actionCardsLayoutInterface.onAddConnectionClicked() })
    }
}
