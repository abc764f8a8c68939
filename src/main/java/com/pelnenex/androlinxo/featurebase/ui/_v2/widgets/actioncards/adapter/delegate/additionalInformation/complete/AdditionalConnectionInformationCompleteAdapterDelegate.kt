/*
 * Lets a delegate-based RecyclerView adapter show completed additional-information cards:
 * positions whose item tag is 3 get a full-width ActionCardLayout, and binding hands that item and
 * the shared ActionCardsLayoutInterface to the view holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.complete

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import additionalinfo.messages.CompleteMessage
import addaccount.ActionCardItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class AdditionalConnectionInformationCompleteAdapterDelegate(private val actionCardsLayoutInterface: ActionCardsLayoutInterface):
    AdapterDelegate<List<ActionCardItem>>() {

    override fun isForViewType(items: List<ActionCardItem>, position: Int): Boolean {
        // 3 is the view type of the completed additional information card
        return items[position].tag == 3
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is built in code with no attribute set; MATCH_PARENT width and WRAP_CONTENT
        // height make each card span the list and grow with its content.
        val actionCardLayout = ActionCardLayout(parent.context, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return AdditionalConnectionInformationCompleteViewHolder(actionCardLayout)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole card; the casts assume tag 3 items are
     * CompleteMessage instances.
     */
    override fun onBindViewHolder(
        items: List<ActionCardItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as AdditionalConnectionInformationCompleteViewHolder).bind(items[position] as CompleteMessage,actionCardsLayoutInterface)
    }
}
