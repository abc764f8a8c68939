/*
 * Turns the result of an upcoming-transaction search into forecast tab state: an empty result or a
 * failure posts a "no transaction found" message and then a tab holding a single empty item.
 */
package app.forecast

import app.accounts.detail2.RecurringTransactionNotFound
import app.accounts.detail2.TabUpdated
import app.forecast4.UpcomingLoadCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastEmptyItem

class ForecastCallback(val viewModel: ForecastViewModel) : UpcomingLoadCallback {

    /**
     * A null map or a non-empty map posts nothing here, so any loading item shown earlier stays
     * until something else replaces it.
     */
    override fun onLoaded(allUpcomingTransactions: HashMap<*, *>?) {
        val values = allUpcomingTransactions?.values
        if (values != null && values.isEmpty()) {
            // The message is set before the tab update; setValue must run on the main thread.
            viewModel.state?.setValue(RecurringTransactionNotFound(viewModel.res.getString( R.string.forecast_no_transaction_found)))
            viewModel.state?.setValue(TabUpdated(arrayListOf(ForecastEmptyItem())))
        }
    }

    override fun onError() {
        viewModel.state?.setValue(RecurringTransactionNotFound(viewModel.res.getString(R.string.forecast_no_transaction_found)))
        viewModel.state?.setValue(TabUpdated(arrayListOf(ForecastEmptyItem())))
    }
}
