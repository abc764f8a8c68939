/*
 * Fetches the upcoming transactions for one bank account as an Observable of a map keyed by
 * account id, and for each emission rebuilds the forecast of every account id it can resolve
 * before passing the map on unchanged. Forecast creation runs inside map, so it happens once per
 * emission on whatever scheduler the subscriber uses.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

import account.NullableAccountFinder
import app.forecast3.BankAccountForecastFactory
import app.forecast4.UpcomingTransactionManager
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import javax.inject.Inject
import io.reactivex.Observable
import user.UserRepository
import app.user.settings.UserSession

class FindRecurringTransactionsAndComputeForecast @Inject constructor(
    val upcomingTransactionManager: UpcomingTransactionManager,
    val userRepositoryInterface: UserRepository,
    val computeForecast: BankAccountForecastFactory,
    val getAccountById: NullableAccountFinder) {

    /**
     * The emitted map is the same object the manager produced; forecasts are recomputed each time
     * it emits.
     */
    fun execute(bankAccountId: String): Observable<HashMap<String, ArrayList<UpcomingTransaction>>> =
            upcomingTransactionManager
                    .findUpcomingTransactions(bankAccountId)
                    .map { result ->
                        @Suppress("UNCHECKED_CAST")
                        val input = result as HashMap<String, ArrayList<UpcomingTransaction>>
                        // Recompute the forecast of every account that has upcoming transactions
                        val accounts = input.keys.map {
                            // Ids the finder cannot resolve become null and are skipped below.
                            accountId -> getAccountById.find(accountId)
                        }
                        accounts.forEach {
                            account ->
                            account?.let {
                                // Requires the injected repository to be a UserSession, or
                                // the cast throws. The long overdraft threshold falls back to 0.0
                                // when the preference is unset.
                                computeForecast.createForecast(
                                        account,
                                        userRepositoryInterface.lowBalanceThreshold,
                                        (userRepositoryInterface as UserSession).properties.getDouble("alerts.overdraft.threshold.long") ?: 0.0)
                            }
                        }
                        // Downstream receives the original map, not the forecasts, which are built
                        // only for their side effect.
                        input
                    }
}
