package app.draviro

import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult

/** Asks the server (API v1) for the totals and counts of the transactions the action selects. */
class GetTotalsAndCounts(private val api: ApiInterface) {
    suspend fun execute(action: GetTotalsAndCountsAction): GetTotalsAndCountsResult = api.sendCr(action)
}
