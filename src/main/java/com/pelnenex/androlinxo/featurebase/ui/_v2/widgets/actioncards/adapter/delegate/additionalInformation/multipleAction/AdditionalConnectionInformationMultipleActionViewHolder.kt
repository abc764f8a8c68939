/*
 * Binds a MultipleAction card to its ActionCardLayout, giving showCard two click handlers that
 * both report through onAdditionalInformationClicked on the shared ActionCardsLayoutInterface.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.multipleAction

import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import additionalinfo.messages.MultipleAction

class AdditionalConnectionInformationMultipleActionViewHolder(private val actionCardLayout: ActionCardLayout) : RecyclerView.ViewHolder(actionCardLayout) {

    /**
     * Handler order matters: the first sends primaryAction and the second secondaryAction, so
     * swapping them swaps what each action reports.
     */
    fun bind(card: MultipleAction, actionCardsLayoutInterface: ActionCardsLayoutInterface) {
        with(actionCardLayout) {
            showCard(
                card,
                { actionCardsLayoutInterface.onAdditionalInformationClicked(card.primaryAction) },
                { actionCardsLayoutInterface.onAdditionalInformationClicked(card.secondaryAction) }
            )
        }
    }
}
