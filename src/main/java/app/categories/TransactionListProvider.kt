package app.categories

import app.accounts.detail3.SwitchFunction1
import app.marker5.TransactionsRepositoryInterface
import app.transactions5.CategoryApi
import com.pelnenex.androlinxo.featurebase.ui._v2.RxFunctionWrapper
import io.reactivex.Observable

class TransactionListProvider(val transactionsRepository: TransactionsRepositoryInterface) {
    fun observeChanges(): Observable<Any> {
        // Needs the repository to be a CategoryApi; emits each changedKeys value after mapping
        // it through RxFunctionWrapper.
        return (transactionsRepository as CategoryApi).changedKeys.map(
            RxFunctionWrapper(
                26,
                SwitchFunction1(27)
            )
        )
    }
}
