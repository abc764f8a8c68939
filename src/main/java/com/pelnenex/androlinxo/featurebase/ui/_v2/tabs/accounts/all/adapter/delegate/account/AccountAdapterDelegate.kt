/*
 * Supplies the account card rows of a list of IAccountItem. The delegate claims a position when
 * the item's tag equals the Account ordinal and inflates v2_account_item_layout as a
 * CardContainerView. It then hands the AccountItem, its position and the four optional click
 * callbacks to AccountViewHolder.bind. The callbacks are fixed at construction and shared by every
 * row this delegate binds.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import additionalinfo.model.ActionCardDetails
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView

/**
 * [AdapterDelegate] for accounts cards
 */
class AccountAdapterDelegate(
    private val accountItemOnClick: View.OnClickListener?,
    private val forecastItemOnClick: View.OnClickListener?,
    private val creditCardInfoOnClick: View.OnClickListener?,
    private val onAdditionalInformationActionClick: ((Int, ActionCardDetails) -> Unit)?
) : AdapterDelegate<List<IAccountItem>>() {

    /**
     * A row belongs here only when its tag matches AccountItemType.Account.ordinal; for example,
     * if Account were the enum's third entry, only tag 2 would select this delegate.
     */
    override fun isForViewType(items: List<IAccountItem>, position: Int): Boolean =
        items[position].tag == AccountItemType.Account.ordinal

    override fun onBindViewHolder(
        items: List<IAccountItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having routed only Account tagged items here, and those
        // items must be AccountItem instances. Payloads are ignored, so each call is a full
        // rebind.
        val item = items[position] as AccountItem
        (holder as AccountViewHolder).bind(
            item,
            position,
            accountItemOnClick,
            forecastItemOnClick,
            creditCardInfoOnClick,
            onAdditionalInformationActionClick
        )
    }

    /**
     * The inflated root must be a CardContainerView for the cast to succeed, and attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = AccountViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.v2_account_item_layout,
            parent,
            false
        ) as CardContainerView
    )
}
