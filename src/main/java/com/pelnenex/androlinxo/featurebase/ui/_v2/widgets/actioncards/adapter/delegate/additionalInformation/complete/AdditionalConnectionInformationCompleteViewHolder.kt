/*
 * Binds a CompleteMessage to its ActionCardLayout by giving showCard one click handler, which
 * forwards card.action to the shared ActionCardsLayoutInterface.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.complete

import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import additionalinfo.messages.CompleteMessage

class AdditionalConnectionInformationCompleteViewHolder(private val actionCardLayout: ActionCardLayout) : RecyclerView.ViewHolder(actionCardLayout) {

    /**
     * The handler captures this bind's card, so a recycled holder reports the action of whichever
     * card it last bound.
     */
    fun bind(card: CompleteMessage, actionCardsLayoutInterface: ActionCardsLayoutInterface) {
        with(actionCardLayout) {
            showCard(
                card,
                { actionCardsLayoutInterface.onAdditionalInformationClicked(card.action) },
            )
        }
    }
}
