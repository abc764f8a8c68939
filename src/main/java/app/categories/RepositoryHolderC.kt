package app.categories

import app.marker5.TransactionsRepositoryInterface
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import io.reactivex.Observable

/**
 * The transactions that the repository has updated, as they are updated (the transaction detail
 * follows them).
 */
class RepositoryHolderC(val transactionsRepository: TransactionsRepositoryInterface) {

    operator fun invoke(): Observable<TransactionInfo> = transactionsRepository.transactionUpdates
}
