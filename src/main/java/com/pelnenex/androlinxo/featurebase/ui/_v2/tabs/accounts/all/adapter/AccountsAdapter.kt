package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter

import actioncards.ActionCardDetails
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
import w1.if__2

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
     * The list starts with a single loading item, so getItemCount is 1 before any data arrives.
     * Reassigning this property does not notify the RecyclerView; whoever replaces it must trigger
     * the refresh.
     */
    var accountsItem: ArrayList<IAccountItem> = arrayListOf(AccountLoadingItem())
    private var delegatesManager: if__2<ArrayList<IAccountItem>>

    /**
     * All delegates are registered here, once, before the adapter is attached. Each delegate gets
     * only the callbacks it uses, and any of them may be null.
     */
    init {
        delegatesManager = if__2()
        delegatesManager.Code(
            AccountAdapterDelegate(
                accountItemOnClick,
                forecastItemOnClick,
                onCreditCardOnClick,
                onAdditionalInformationActionClick
            )
        )
        delegatesManager.Code(
            AccountSelectedGroupAdapterDelegate(
                onClickOnSelectedGroup
            )
        )
        delegatesManager.Code(
            AccountEmptyAdapterDelegate(
                emptyAccountOnClick
            )
        )
        delegatesManager.Code(AccountTypeAdapterDelegate())
        delegatesManager.Code(AccountSubTypeAdapterDelegate())
        delegatesManager.Code(AccountLoadingAdapterDelegate())
        delegatesManager.Code(AccountFirstSyncAdapterDelegate())
        delegatesManager.Code(
            PromotionalAdapterDelegate(
                clickOnTopContentCards,
                launchContentCardsList,
                clickOnSimulateYelloanCard,
                clickOnComputeYelloanCard
            )
        )
        // The same actionCardsLayoutInterface instance is shared with the additional information
        // card delegate below.
        delegatesManager.Code(AccountActionCardsAdapterDelegate(actionCardsLayoutInterface))
        delegatesManager.Code(
            AccountAdditionalInformationCardAdapterDelegate(
                actionCardsLayoutInterface
            )
        )
        delegatesManager.Code(LoanOfferAdapterDelegate(clickOnLoanOffer))
        delegatesManager.Code(EmptyTypeAdapterDelegate())
    }

    override fun getItemCount(): Int = accountsItem.size

    override fun getItemViewType(position: Int): Int {
        // View type, holder creation and binding all go through delegatesManager with the same
        // accountsItem list. A view type computed for a position holds only while that list is
        // unchanged.
        return delegatesManager.V(position, accountsItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.I(accountsItem, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.Z(parent, viewType)
    }
}
