/*
 * Loads the next page for a transaction context in a coroutine, makes it the current page, then
 * redraws the list.
 */
package app.transactions2

import app.transactions5.CategoryApi
import kotlinx.coroutines.launch

fun TransactionListPresenter.launchLoadMoreTransactions(transactionContext: String)
{
    launch {
        try
        {
            // If the repository is not a CategoryApi, this cast throws; the catch below shows that
            // error.
            currentPage = (transactionsGateway.transactionsRepository as CategoryApi).loadMoreTransactions(transactionContext)
            loadAllowed = true
            refreshItems()
        }
        catch (error: Throwable)
        {
            showError(error)
        }
    }
}
