/*
 * Fetches transactions for the view model's date range under the "DEFAULT" context and stores the
 * available items on the view model. When no range is set, it uses the last 60 days. Success sets
 * Idle and any throwable sets Error, each both through updateLoadState and by posting to
 * loadState.
 */
package app.transactions

import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import budgetmodel.LoadState
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate

class LoadTransactionsLambda (val viewModel: TransactionsViewModel2){
    suspend operator fun invoke() {

        try{

            val transactionsContextStore = viewModel.getTransactions
            var range = viewModel.datesRange
            // The default range runs from 60 days before today up to today. It is written back to
            // the view model so that later loads reuse it.
            if(range == null) {
                val endDate = PelnenexDate.today()
                val startDate = DateUtils.addDays(endDate, -60)
                range = DatesRange(startDate, endDate, null)
                viewModel .datesRange = range
            }

            val response = transactionsContextStore.getTransactionsByContext(
                    "DEFAULT",
                    TransactionSearchParams(
                            range,
                            0,
                            false,
                            false,
                            true,
                            true,
                            0,
                            targetCurrency =  null
                    )
            )
            // postValue lets the state update happen off the main thread. It is set only after
            // availableItems has been assigned.
            viewModel.availableItems = response.availableItems
            viewModel.updateLoadState(LoadState.Idle)
            viewModel.loadState.postValue(LoadState.Idle)
        } catch (e: Throwable) {
            viewModel.updateLoadState(LoadState.Error)
            viewModel.loadState.postValue(LoadState.Error)
        }
    }
}
