package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import account.NullableAccountFinder
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import app.forecast3.BankAccountForecastFactory
import javax.inject.Inject
import io.reactivex.Observable
import app.forecast4.UpcomingTransactionManager
import user.UserRepository
import app.user.settings.UserSession

/*
this calls GetAccountById and the forecast factory to compute the balance forecast of each account
 */
class FindRecurringTransactionsAndComputeForecast @Inject constructor(
    val upcomingTransactionManager: UpcomingTransactionManager,
    val userRepositoryInterface: UserRepository,
    val computeForecast: BankAccountForecastFactory,
    val getAccountById: NullableAccountFinder,

) {

    /**
     * This method lists the upcoming recurring transactions and compute the forecast for the
     * account lazily when the result is collected
     * @param bankAccountId ID of the bankAccount for which the upcoming are to be fetched
     * @return a map of AccountId to upcoming list
     */
    fun execute(bankAccountId: String): Observable<HashMap<String, ArrayList<UpcomingTransaction>>> {
        // The map of account ID to upcoming list is the value emitted, once for each result of
        // findUpcomingTransactions.
        return upcomingTransactionManager.findUpcomingTransactions(bankAccountId)
            .map { result ->
                @Suppress("UNCHECKED_CAST")
                val input = result as HashMap<String, ArrayList<UpcomingTransaction>>
                input.keys
                    .map { getAccountById.find(it) }
                    .onEach {
                        // IDs with no matching account are skipped. A missing overdraft threshold
                        // in the config falls back to 0.0.
                        it?.let { bankAccountInfo ->
                            computeForecast.createForecast(
                                bankAccountInfo,
                                userRepositoryInterface.lowBalanceThreshold,
                                (userRepositoryInterface as UserSession).properties.getDouble(
                                    "alerts.overdraft.threshold.long"
                                ) ?: 0.0
                            )
                        }
                    }
                // The input map is returned unchanged, so creating the forecasts is only a side
                // effect.
                input
            }
    }
}
