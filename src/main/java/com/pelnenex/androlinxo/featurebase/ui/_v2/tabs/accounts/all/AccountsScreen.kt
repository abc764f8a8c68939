/*
 * Describes the accounts screen to the workflow layer. Two observables, one with display data and
 * one with saved scroll and expansion state, are handed to the base screen under their own keys.
 * User actions flow back through the Events callbacks to the AccountsWorkflow passed as the event
 * handler.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import com.braze.events.ContentCardsUpdatedEvent
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowMultipleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

import addaccount.AddAccountParams

import app.account.subtype.BaseKey

import app.dialog.FinancialValue

import additionalinfo.model.ActionCardDetails

import io.reactivex.Observable

import tracking.TrackingOrigin

import java.util.Date

class AccountsScreen(
    screenData: Observable<AccountScreenData>,
    screenStateData: Observable<AccountSavedStateData>,
    eventHandler: AccountsWorkflow )
    : WorkflowMultipleScreen<AccountsScreen.Events>(KEY, mapOf(
    SCREEN_DATA_STATE_KEY to screenStateData,
    SCREEN_DATA_SCREEN_KEY to screenData
), eventHandler) {

    companion object {
        /**
         * Identifies this screen to the base class.
         */
        const val KEY = "ACCOUNTS"
        /**
         * Names under which the two streams are registered; anything reading a stream from the
         * base class must use the same key.
         */
        const val SCREEN_DATA_SCREEN_KEY = "SCREEN_DATA_SCREEN_KEY"
        const val SCREEN_DATA_STATE_KEY = "SCREEN_DATA_STATE_KEY"
    }

     /**
      * Callbacks raised by the views; what each one does is up to the handler.
      */
     interface Events {
         fun onSettingsPremiumClick(extras: Map<String, Any>)
         fun onAdditionalInformationClick(additionalInformationAction: ActionCardDetails, trackingOrigin: TrackingOrigin)
         /**
          * The key may be null, so handlers must accept a refresh with no specific account
          * subtype.
          */
         fun onRefreshAccounts(event:BaseKey?)
        fun onViewAttached()
         fun onNotificationsClick()
         fun onSyncClick()
         fun onSyncErrorClick()
         fun onSearchClick()
         fun onResumeOnTab(filter: AccountsTabEnum)
         fun onFilterAccounts(filter: AccountsTabEnum)
         fun onAmountClick(lastSuccessSyncDate: Date?)
        fun onCreditCardSelected(accountItem: AccountItem, creditCardId: String)
        fun onForecastSelected(accountItem: AccountItem)
        fun onBankAccountSelected(accountItem: AccountItem)
         fun onClickOnTopContentCards(position: Int?)
         fun onClickOnSelectedGroup()
         fun onAddAccount(addAccountParams: AddAccountParams)
        fun onAddConnection(trackingOrigin: TrackingOrigin)
        fun onCloseActionCard(addAccountParams: AddAccountParams)
        fun launchContentCardsList()
        fun onConnectionsCreate(
            providerId: String?,
            channelDefinitionId: String?,
            trackingOrigin: TrackingOrigin
        )
        fun onConnectionsChannelsCreate(connectionId: String, channelDefinitionId: String)
        fun onConnectionsChannelsUpdate(
            connectionId: String,
            channelDefinitionId: String,
            trackingOrigin: TrackingOrigin
        )

        fun onContentCardUpdated(contentCardUpdatedEvent: ContentCardsUpdatedEvent?)
         fun onDiscretModeChanged()
         /**
          * Despite the parameter name, it carries the whole saved state (expansion, first visible
          * index and offset), not only a scroll position.
          */
         fun onSaveState(scrollPosition: AccountSavedStateData?)
         fun onRestoreState()
         /**
          * tab defaults to null, so callers may omit it.
          */
         fun clickOnLoanOffer(tab:String? = null)
         fun clickOnComputeYelloanCard()
         fun clickOnSimulateYelloanCard()
         fun reloadScreenItems()
    }

    /**
     * Each field defaults to null, so a partial state can be built; the pager adapter passes it to
     * the page being re-rendered.
     */
    data class AccountSavedStateData(
        val expanded: Boolean? = null,
        val recycleViewFirstVisiblePositionIndex: Int? = null,
        val offsetTop: Int? = null
    )

    /**
     * Snapshot rendered by the tab pages and matched to a page through its filter.
     */
    data class AccountScreenData(
        val isLoading: Boolean = false,
        var pendingNotificationNumber: String? = null,
        val lastSuccessSyncDate: Date? = null,
        val totalAmounts: FinancialValue? = null,
        val accounts: List<IAccountItem>? = null,
        val filter: AccountsTabEnum? = AccountsTabEnum.All,
        var hasSyncOnGoing: Boolean? = null,
        val appBarVisibility: Boolean? = null,
        val isProfessionalAccount: Boolean? = null
    )
}
