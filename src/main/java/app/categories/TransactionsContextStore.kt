package app.categories

import app.marker5.TransactionsRepositoryInterface
import app.repository.CategoryApi
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams

class TransactionsContextStore(val transactionsRepository: TransactionsRepositoryInterface) {

    suspend fun fetchTransactions(transactionsContext: String, searchParams: TransactionSearchParams): Any {
        // The repository must be a CategoryApi, or this cast throws.
        return (transactionsRepository as CategoryApi).loadTransactions(transactionsContext, searchParams)
    }

    fun getTransactionsByContext(transactionsContext: String): TransactionResult? {
        // Reads the cached map only and returns null when it has no entry for this context.
        return (transactionsRepository as CategoryApi).transactionsByContext[transactionsContext]
    }
}
