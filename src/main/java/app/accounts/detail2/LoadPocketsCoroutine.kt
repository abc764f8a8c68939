/*
 * Loads the next page of transactions for the selected tab and reports the outcome on liveState.
 * Index 0 reads an AccountTransactionLoader from tabCache, indexes 1 through 6 do nothing, and
 * every other index reads an AccountDetailTransactionLoader. A missing helper, a missing page
 * result, a fully loaded list or a failed load each post PocketsEmpty. Otherwise the loaded page
 * is posted as MoreItemsLoaded.
 */
package app.accounts.detail2

import app.forecast.AccountDetailTransactionLoader
import app.forecast.AccountTransactionLoader
import app.transactions3.TransactionResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun AccountDetailTabsViewModel.loadPockets() {
    when (selectedTabIndex) {
        0 -> {
            val balanceTabHelper = tabCache[selectedTabIndex] as? AccountTransactionLoader
            if (balanceTabHelper == null) {
                liveState.value = PocketsEmpty
                return
            }
            val transactionResult = balanceTabHelper.pageResult?.payload as? TransactionResult
            if (transactionResult == null) {
                liveState.value = PocketsEmpty
                return
            }
            // More remains only while fewer transactions are held than visibleItems: 20 of 50
            // loads more, while 50 of 50 posts PocketsEmpty.
            if (transactionResult.transactions.size < transactionResult.visibleItems) {
                // A failing loadMore is reported as PocketsEmpty; only a cancellation is rethrown.
                runCatching {
                    liveState.value =
                        MoreItemsLoaded(
                            balanceTabHelper.loadMore()
                        )
                }.onFailure {
                    // Rethrowing keeps coroutine cancellation working instead of turning it into
                    // an empty state.
                    if (it is CancellationException) throw it
                    liveState.value = PocketsEmpty
                }
            } else {
                liveState.value = PocketsEmpty
            }
        }
        1,
        2,
        3,
        4,
        5,
        6 -> {
            /* nothing to paginate here, ignore */
        }
        else -> {
            // Any index outside 0 to 6, including negatives, lands here and must map to an
            // AccountDetailTransactionLoader.
            val summaryTabHelper = tabCache[selectedTabIndex] as? AccountDetailTransactionLoader
            if (summaryTabHelper == null) {
                liveState.value = PocketsEmpty
                return
            }
            val transactionResult = summaryTabHelper.pageResult?.payload as? TransactionResult
            if (transactionResult == null) {
                liveState.value = PocketsEmpty
                return
            }
            if (transactionResult.transactions.size < transactionResult.visibleItems) {
                runCatching {
                    liveState.value =
                        MoreItemsLoaded(
                            summaryTabHelper.loadMore()
                        )
                }.onFailure {
                    if (it is CancellationException) throw it
                    liveState.value = PocketsEmpty
                }
            } else {
                liveState.value = PocketsEmpty
            }
        }
    }
}
