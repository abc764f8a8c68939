/*
 * Builds and binds add-account cards: it claims items tagged 1, wraps a new ActionCardLayout in an
 * ActionCardAddAccountViewHolder, and binds it to the item as ProviderInfo2. Both interfaces are
 * passed down so the card can report clicks and ask for its own removal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addaccount

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.ActionCardsUIInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

import addaccount.ProviderInfo2
import addaccount.ActionCardItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ActionCardAddAccountAdapterDelegate(
        private val actionCardsLayoutInterface: ActionCardsLayoutInterface,
        private val actionCardsUIInterface: ActionCardsUIInterface
) : AdapterDelegate<List<ActionCardItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The card is built in code with no XML attributes, and its MATCH_PARENT width is later
        // overwritten by ActionCardsAdapter.onBindViewHolder.
        val actionCardLayout = ActionCardLayout(parent.context, null)
        actionCardLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ActionCardAddAccountViewHolder(actionCardLayout)
    }

    /**
     * The tag alone decides the match, and the item's class is not checked, which is why the casts
     * in onBindViewHolder rely on it.
     */
    override fun isForViewType(items: List<ActionCardItem>, position: Int): Boolean {
        // tag of the add-account card type
        return items[position].tag == 1
    }

    /**
     * Both casts assume isForViewType matched: an item tagged 1 must be an
     * ProviderInfo2, or a ClassCastException is thrown.
     */
    override fun onBindViewHolder(items: List<ActionCardItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        (holder as ActionCardAddAccountViewHolder).bind(items[position] as ProviderInfo2, actionCardsLayoutInterface, actionCardsUIInterface)
    }
}
