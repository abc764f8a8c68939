/*
 * Holds an account's forecast values: notice state, balance state and balance, forecast date,
 * alert flag and last sync date.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState
import app.dialog.FinancialValue

/**
 * forecastState defaults to Undefined rather than null, while every other field defaults to null.
 */
data class AccountForecastInfo(

     val forecastState : BankAccountForecastNoticeState? = BankAccountForecastNoticeState.Undefined,
     val forecastBalanceState : String? = null,
     val forecastDate : PelnenexDate? = null,
     val isAlertBalance : Boolean? = null,
     val lastSyncDate : PelnenexDate? = null,
     val forecastBalance: FinancialValue? = null
)
