/*
 * Shows action cards in a RecyclerView by handing each item to one of four adapter delegates held
 * in an AdapterDelegatesManager, which picks the delegate for a position from the item stored
 * there. Before each bind, the adapter sets the card width from how many items there are. The
 * adapter also acts as the ActionCardsUIInterface given to the add-account delegate, so a closed
 * card can report its position back here.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.ActionCardsUIInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addaccount.ActionCardAddAccountAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addconnection.ActionCardAddConnectionAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.complete.AdditionalConnectionInformationCompleteAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.multipleAction.AdditionalConnectionInformationMultipleActionAdapterDelegate

import addaccount.ActionCardItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ActionCardsAdapter(
        private val actionCardsLayoutInterface: ActionCardsLayoutInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ActionCardsUIInterface {

    companion object {
        /**
         * With more than one card, a 1080 px wide screen gives (1080 * 0.85).toInt() = 918 px per
         * card.
         */
        private const val ITEM_WIDTH_RATIO = 0.85
    }

    /**
     * Reassigning this list does not notify RecyclerView by itself, so whoever sets it must also
     * call a notify method.
     */
    var items: List<ActionCardItem> = ArrayList()
    private var delegatesManager = AdapterDelegatesManager<List<ActionCardItem>>()

    /**
     * The manager asks delegates in the order they were added and takes the first whose
     * isForViewType matches, so two delegates claiming the same tag would resolve to the earlier
     * one.
     */
    init {
        delegatesManager.addDelegate(ActionCardAddConnectionAdapterDelegate(actionCardsLayoutInterface))
        delegatesManager.addDelegate(ActionCardAddAccountAdapterDelegate(actionCardsLayoutInterface, this))
        delegatesManager.addDelegate(AdditionalConnectionInformationCompleteAdapterDelegate(actionCardsLayoutInterface))
        delegatesManager.addDelegate(AdditionalConnectionInformationMultipleActionAdapterDelegate(actionCardsLayoutInterface))
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Width is set on every bind because holders are reused across positions and list sizes,
        // and the delegates create views at MATCH_PARENT.
        if (items.size > 1) {
            val metrics = holder.itemView.context.resources.displayMetrics
            val width = metrics.widthPixels
            holder.itemView.layoutParams.width = (width * ITEM_WIDTH_RATIO).toInt()
        } else {
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The width is set first, then the matching delegate fills in the card content.
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    // ActionCardsUIInterface
    override fun removeItemAtIndex(indexOfRemovedCard: Int) {
        // This only tells RecyclerView which position disappeared, and items is not changed here.
        notifyItemRemoved(indexOfRemovedCard)
    }
}
