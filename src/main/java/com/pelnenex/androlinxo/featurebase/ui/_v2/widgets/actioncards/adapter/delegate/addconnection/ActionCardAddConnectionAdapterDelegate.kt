/*
 * Builds and binds add-connection cards: it claims items tagged 0 and creates a full-width
 * ActionCardLayout inside an ActionCardAddConnectionViewHolder. On bind it casts the item to
 * ActionCardAddConnectionItem, so an item tagged 0 of any other class throws ClassCastException.
 * Unlike the add-account delegate, it gets no ActionCardsUIInterface, so it cannot ask for a
 * card's removal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addconnection

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

import addaccount.ActionCardAddConnectionItem
import addaccount.ActionCardItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ActionCardAddConnectionAdapterDelegate(
        private val actionCardsLayoutInterface: ActionCardsLayoutInterface
) : AdapterDelegate<List<ActionCardItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The card is built in code with no XML attributes, and its width is set again by the
        // adapter on every bind.
        val actionCardLayout = ActionCardLayout(parent.context, null)
        actionCardLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ActionCardAddConnectionViewHolder(actionCardLayout)
    }

    override fun isForViewType(items: List<ActionCardItem>, position: Int): Boolean {
        // tag of the add-connection card type
        return items[position].tag == 0
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole card.
     */
    override fun onBindViewHolder(items: List<ActionCardItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        (holder as ActionCardAddConnectionViewHolder).bind(items[position] as ActionCardAddConnectionItem, actionCardsLayoutInterface)
    }
}
