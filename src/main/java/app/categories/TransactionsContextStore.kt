/*
 * Reads transactions per context through the repository's CategoryApi side. fetchTransactions runs
 * a search for a context, and getTransactionsByContext returns that context's cached page result,
 * or null when none is stored. Both casts throw if the repository is not a CategoryApi.
 */
package app.categories

import app.marker5.TransactionsRepositoryInterface
import app.transactions5.CategoryApi
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams

class TransactionsContextStore(val transactionsRepository: TransactionsRepositoryInterface) {

    suspend fun fetchTransactions(transactionsContext: String, searchParams: TransactionSearchParams?): TransactionResult {
        return (transactionsRepository as CategoryApi).searchTransactions(transactionsContext, searchParams)
    }

    fun getTransactionsByContext(transactionsContext: String): TransactionResult? {
        return (transactionsRepository as CategoryApi).pageResults[transactionsContext]
    }
}
