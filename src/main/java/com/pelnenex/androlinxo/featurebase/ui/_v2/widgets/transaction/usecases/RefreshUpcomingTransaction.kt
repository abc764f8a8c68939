/*
 * Refreshes the shared upcoming-transaction cache from the server, but only when the cache was not
 * refreshed recently and the user has the feature permission. execute emits true only when the
 * response held at least one group. In that case mergeUpcoming stores the groups and stamps
 * lastRefreshTime, which the next execute call reads to decide whether to skip the fetch.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import com.pelnenex.data.shared.client.permissions.Feature
import java.util.HashMap
import io.reactivex.Observable
import app.forecast4.UpcomingTransactionCache
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsAction
import user.UserRepository

class RefreshUpcomingTransaction(
    val upcomingTransactionRepository: UpcomingTransactionCache,
    val userRepositoryInterface: UserRepository
) {

    fun execute(): Observable<Boolean> {
        // A call within FETCH_THRESHOLD of the last non-empty merge emits false without a request.
        // With lastRefreshTime 10000, a call at 13000 is skipped and a call at 13001 fetches.
        upcomingTransactionRepository.lastRefreshTime?.let { lastFetchTime ->
            if (System.currentTimeMillis() <= lastFetchTime + FETCH_THRESHOLD) {
                return Observable.just(false)
            }
        }

        if (!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)) {
            return Observable.just(false)
        }

        // The cache is emptied before the request is sent, so it stays empty while the request is
        // in flight. It also stays empty after an empty or null response.
        upcomingTransactionRepository.transactionsByGroup.clear()

        return upcomingTransactionRepository.service.api.sendRx(GetUpcomingTransactionsAction())
            .map { (it.transactions ?: HashMap()).mergeUpcoming() }
    }

    private fun HashMap<String?, ArrayList<UpcomingTransaction?>?>.mergeUpcoming(): Boolean {
        if (isNotEmpty()) {
            upcomingTransactionRepository.transactionsByGroup.let { upcomingTransactionsCache ->
                upcomingTransactionRepository.lastRefreshTime = System.currentTimeMillis()
                upcomingTransactionsCache.putAll(this)
            }
        }
        return isNotEmpty()
    }

    companion object {
        private const val FETCH_THRESHOLD = 3000L // 3 seconds
    }
}
