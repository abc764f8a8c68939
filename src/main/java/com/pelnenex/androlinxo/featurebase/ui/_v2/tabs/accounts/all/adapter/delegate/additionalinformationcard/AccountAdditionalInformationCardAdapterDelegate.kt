/*
 * Supplies the rows of a list of IAccountItem whose tag equals the ordinal of
 * AccountItemType.AccountAdditionalInformationAlert, for an adapter built from AdapterDelegate
 * instances. New holders inflate v2_action_cards_layout. On bind, the row is cast to
 * AdditionalInformationItem and passed, together with the shared ActionCardsLayoutInterface, to
 * AccountAdditionalInformationCardViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.additionalinformationcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AdditionalInformationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * One interface instance is passed to every card this delegate binds.
 */
internal class AccountAdditionalInformationCardAdapterDelegate(
    private val actionCardsLayoutInterface: ActionCardsLayoutInterface,
) : AdapterDelegate<List<IAccountItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountAdditionalInformationCardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.v2_action_cards_layout, parent, false)
        )

    /**
     * Tags are compared with ordinals, so whatever builds the rows must set tag from the same
     * enum's ordinal.
     */
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean =
        items[position].tag == AccountItemType.AccountAdditionalInformationAlert.ordinal

    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Throws ClassCastException if a row carrying this tag is not an
        // AdditionalInformationItem. Payloads are ignored, so each bind is a full rebind.
        val item = items[position] as AdditionalInformationItem
        (holder as AccountAdditionalInformationCardViewHolder).bind(item, actionCardsLayoutInterface)
    }
}
