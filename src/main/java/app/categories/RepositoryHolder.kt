package app.categories

import app.marker5.TransactionsRepositoryInterface
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

/**
 * The transaction detail's update: sends an edited transaction to the server (v1
 * UpdateTransactionAction), true when it was accepted.
 */
class RepositoryHolder(val transactionsRepository: TransactionsRepositoryInterface) {

    suspend operator fun invoke(transaction: TransactionInfo): Boolean =
        transactionsRepository.updateTransaction(transaction)
}
