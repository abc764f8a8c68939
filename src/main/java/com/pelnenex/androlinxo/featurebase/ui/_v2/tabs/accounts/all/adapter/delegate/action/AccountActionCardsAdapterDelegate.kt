/*
 * Renders the action cards row: isForViewType claims items tagged with the Action ordinal,
 * onCreateViewHolder inflates v2_action_cards_layout into an AccountActionCardsViewHolder, and
 * onBindViewHolder passes the AccountActionItem along with the ActionCardsLayoutInterface given to
 * the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.action

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountActionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

/**
 * One ActionCardsLayoutInterface is shared by every action row this delegate binds.
 */
class AccountActionCardsAdapterDelegate(private val actionCardsLayoutInterface: ActionCardsLayoutInterface) :
    AdapterDelegate<List<IAccountItem>>() {
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean {
        return items[position].tag == AccountItemType.Action.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountActionCardsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v2_action_cards_layout, parent, false)
        )

    /**
     * Payloads are ignored, and the item at a claimed position must be an AccountActionItem or the
     * cast throws.
     */
    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as AccountActionItem).let {
            (holder as AccountActionCardsViewHolder).bind(it, actionCardsLayoutInterface)
        }
    }
}
