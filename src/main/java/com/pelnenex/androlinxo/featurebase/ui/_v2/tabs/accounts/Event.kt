/*
 * Defines the UI events for the accounts tab's state machine. Data classes carry payloads: a
 * result code, a filter, account lists, a sync date or content cards. Objects mark events that
 * need no data.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import statemachine.UiEvent

import com.braze.models.cards.Card
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

import java.util.Date

sealed class Event : UiEvent {
    data class OnActivityResult(val resultCode : Int) : Event()
    object OnViewAttached : Event()
    object OnViewsSelectionViewAttached : Event()
    object OnBackPressed : Event()
    /**
     * Carries both the filter and an optional list of accounts. FilterAccounts carries the filter
     * alone.
     */
    data class GetAccounts(val filter : AccountsTabEnum, val accounts : List<IAccountItem>?) : Event()
    data class FilterAccounts(val filter : AccountsTabEnum) : Event()
    object OnClickOnSelectedGroup : Event()
    object OnBottomNavigationTabChanged : Event()
    data class OnAmountClicked(val lastSuccessSyncDate: Date?) : Event()
    data class  OnContentCardsUpdated(val cards : List<Card>?) : Event()
}
