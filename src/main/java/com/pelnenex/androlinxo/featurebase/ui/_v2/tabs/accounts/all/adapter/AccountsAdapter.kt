/*
 * Fills a RecyclerView with a mixed list of account rows by passing every adapter call to an
 * AdapterDelegatesManager. Each click callback given to the constructor goes into the delegate
 * that renders the matching row kind, and both action-card delegates share
 * actionCardsLayoutInterface. The manager resolves row type, holder creation and binding against
 * the current accountsItem list. Because of this, view types come from the registration order in
 * init, not from constants in this class. Callers that replace or change accountsItem must notify
 * the adapter themselves, since nothing here calls a notify method.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter

import additionalinfo.model.ActionCardDetails
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account.AccountAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accountsubtype.AccountSubTypeAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accounttype.AccountTypeAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.action.AccountActionCardsAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.additionalinformationcard.AccountAdditionalInformationCardAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.empty.AccountEmptyAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.emptytype.EmptyTypeAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.firstsync.AccountFirstSyncAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loading.AccountLoadingAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loanoffer.LoanOfferAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional.PromotionalAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.selectedgroup.AccountSelectedGroupAdapterDelegate
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Adapter of the accounts list, built from adapter delegates
 *
 * @property accountsItem Items to display. Initialized with a loading item
 */
class AccountsAdapter(
    accountItemOnClick: View.OnClickListener?,
    emptyAccountOnClick: (() -> Unit)?,
    forecastItemOnClick: View.OnClickListener?,
    onCreditCardOnClick: View.OnClickListener?,
    onAdditionalInformationActionClick: Function2<Int, ActionCardDetails, Unit>?,
    clickOnTopContentCards: View.OnClickListener?,
    launchContentCardsList: View.OnClickListener?,
    onClickOnSelectedGroup: View.OnClickListener?,
    clickOnSimulateYelloanCard: View.OnClickListener?,
    clickOnComputeYelloanCard: (() -> Unit)?,
    clickOnLoanOffer: View.OnClickListener?,
    actionCardsLayoutInterface: ActionCardsLayoutInterface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts with a single loading item, so a loading row shows before any data arrives.
     * It is public and mutable, and getItemCount reads its size directly.
     */
    var accountsItem: ArrayList<IAccountItem> = arrayListOf(AccountLoadingItem())
    /**
     * Declared without an initializer; Kotlin accepts this because init assigns it before any
     * other member can use it.
     */
    private var delegatesManager: AdapterDelegatesManager<List<IAccountItem>>

    init {
        delegatesManager = AdapterDelegatesManager()
        // The manager gives each delegate the next free view type in the order added and asks
        // delegates in that order whether they handle an item. Reordering or inserting these calls
        // therefore changes the numeric view types and which delegate wins when more than one
        // would accept an item.
        delegatesManager.addDelegate(
            AccountAdapterDelegate(
                accountItemOnClick,
                forecastItemOnClick,
                onCreditCardOnClick,
                onAdditionalInformationActionClick
            )
        )
        // Only the selected-group row receives onClickOnSelectedGroup.
        delegatesManager.addDelegate(
            AccountSelectedGroupAdapterDelegate(
                onClickOnSelectedGroup
            )
        )
        delegatesManager.addDelegate(
            AccountEmptyAdapterDelegate(
                emptyAccountOnClick
            )
        )
        delegatesManager.addDelegate(AccountTypeAdapterDelegate())
        delegatesManager.addDelegate(AccountSubTypeAdapterDelegate())
        delegatesManager.addDelegate(AccountLoadingAdapterDelegate())
        delegatesManager.addDelegate(AccountFirstSyncAdapterDelegate())
        // Promotional rows get four callbacks: two View listeners for content cards, one listener
        // for the simulate card, and a plain function for the compute card.
        delegatesManager.addDelegate(
            PromotionalAdapterDelegate(
                clickOnTopContentCards,
                launchContentCardsList,
                clickOnSimulateYelloanCard,
                clickOnComputeYelloanCard
            )
        )
        // This delegate and the next one receive the same actionCardsLayoutInterface instance.
        delegatesManager.addDelegate(AccountActionCardsAdapterDelegate(actionCardsLayoutInterface))
        delegatesManager.addDelegate(
            AccountAdditionalInformationCardAdapterDelegate(
                actionCardsLayoutInterface
            )
        )
        delegatesManager.addDelegate(LoanOfferAdapterDelegate(clickOnLoanOffer))
        delegatesManager.addDelegate(EmptyTypeAdapterDelegate())
    }

    override fun getItemCount(): Int = accountsItem.size

    override fun getItemViewType(position: Int): Int {
        // No fallback delegate is registered, so an item that no delegate accepts makes the
        // manager fail here instead of producing a default row.
        return delegatesManager.getItemViewType(accountsItem, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate gets the whole list and the position and reads the item itself, so the list
        // must not change between view-type lookup and binding without a notify.
        delegatesManager.onBindViewHolder(accountsItem, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a value returned earlier by getItemViewType; the manager uses it to find the
        // delegate that inflates the holder.
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
