/*
 * Lets the delegate-based adapter show additional-information cards with two actions: positions
 * whose item tag is 4 get a full-width ActionCardLayout, and binding passes the MultipleAction and
 * the shared ActionCardsLayoutInterface to its view holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.multipleAction

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import additionalinfo.messages.MultipleAction
import addaccount.ActionCardItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class AdditionalConnectionInformationMultipleActionAdapterDelegate(private val actionCardsLayoutInterface: ActionCardsLayoutInterface):
    AdapterDelegate<List<ActionCardItem>>() {

    override fun isForViewType(items: List<ActionCardItem>, position: Int): Boolean {
        // 4 is the view type of the additional information card with two actions
        return items[position].tag == 4
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is built in code with no attribute set; MATCH_PARENT width and WRAP_CONTENT
        // height make the card span the list and fit its content.
        val actionCardLayout = ActionCardLayout(parent.context, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return AdditionalConnectionInformationMultipleActionViewHolder(actionCardLayout)
    }

    /**
     * Payloads are ignored, so each bind redraws the whole card; the casts assume tag 4 items are
     * MultipleAction instances.
     */
    override fun onBindViewHolder(
        items: List<ActionCardItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as AdditionalConnectionInformationMultipleActionViewHolder).bind(items[position] as MultipleAction,actionCardsLayoutInterface)
    }
}
