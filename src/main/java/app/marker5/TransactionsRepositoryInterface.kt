package app.marker5

import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import io.reactivex.subjects.Subject

/**
 * The user's transactions, searched page by page and updated on the server; CategoryApi holds
 * them.
 */
interface TransactionsRepositoryInterface {

    /** Each transaction as it is changed. */
    val transactionUpdates: Subject<TransactionInfo>

    /** The search keys whose results changed. */
    val changedKeys: Subject<String>

    suspend fun loadMoreTransactions(key: String): TransactionResult

    suspend fun searchTransactions(key: String, searchParams: TransactionSearchParams?): TransactionResult

    suspend fun updateChecked(transactionId: String, checked: Boolean): Boolean

    suspend fun fetchTransaction(transactionId: String): TransactionResult

    suspend fun updateMultipleTransactions(categoryId: Long, transactionIds: ArrayList<String>): Boolean

    suspend fun updateTransaction(transaction: TransactionInfo): Boolean
}
