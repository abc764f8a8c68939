package app.transactions2

import api.CategoryApi
import kotlinx.coroutines.launch

/**
 * loadAllowed is reset only on success; on failure it stays unchanged and the error is shown.
 */
fun TransactionListPresenter.launchLoadMoreTransactions(transactionContext: String)
{
    launch {
        try
        {
            currentPage = (loadMoreTransactions.repository as CategoryApi).loadTransactions(transactionContext)
            loadAllowed = true
            refreshItems()
        }
        catch (error: Throwable)
        {
            showError(error)
        }
    }
}
