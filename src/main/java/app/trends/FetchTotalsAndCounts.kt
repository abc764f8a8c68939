/*
 * Sends a totals-and-counts request through the model's cache binding, then on the main dispatcher
 * stores the result and either marks a refresh as pending or reloads, depending on whether the
 * categories repository is loading. Failures other than cancellation are logged and set the model
 * to the error state.
 */
package app.trends

import budgetmodel.LoadState
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun CoroutineScope.fetchTotalsAndCounts(
    model: CategoryChartModel,
    action: GetTotalsAndCountsAction,
) {
    runCatching {
        val result = (model.dataCache.binding as ApiInterface).sendCr(action)
        // The model's fields are written only on the main dispatcher, after the request has
        // returned.
        withContext(Dispatchers.Main) {
            model.totalsAndCounts = result
            if (!model.getCategoriesRepository().loading) {
                model.pendingRefresh = true
            } else {
                model.reload()
            }
        }
    }
        .onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.logger.errorWithThrowable(error, "Failed to retrieve category graph data")
            Error(error.message)
            model.setState(LoadState.Error)
        }
}
