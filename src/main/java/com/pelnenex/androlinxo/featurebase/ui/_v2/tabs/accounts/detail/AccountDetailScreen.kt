/*
 * Declares the account detail workflow screen under the key SETTINGS_ACCOUNT, feeding it a stream
 * of AccountDetailScreenData and sending its events to an AccountsWorkflow.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountDetailForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView
import io.reactivex.Observable

class AccountDetailScreen(screenData: Observable<AccountDetailScreenData>, eventHandler: AccountsWorkflow) : WorkflowSingleScreen<AccountDetailScreen.AccountDetailScreenData, AccountDetailScreen.Events>(KEY, screenData, eventHandler) {
    object AccountDetailScreenData

    /**
     * Events the handler must serve: back presses and a TransactionsView looked up by tag.
     */
    interface Events {
        fun onBackPressed()
        fun getTransactionsWidget(tag: String): TransactionsView
    }

    /**
     * Every field defaults to null, so callers set only the ones they carry; the header layout
     * reads just forecastSummaryInfo.
     */
    data class ForecastActions(val onFindRecurringTransaction: Boolean? = null, val onErrorFindRecurringTransaction: Boolean? = null, val onUpdateUpcomingTransactions: Boolean? = null, val forecastSummaryInfo: AccountForecastInfo? = null, val forecastInfoUpdated: AccountDetailForecastInfo? = null)

    companion object {
        const val KEY = "SETTINGS_ACCOUNT"
    }
}
