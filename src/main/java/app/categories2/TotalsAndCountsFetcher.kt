/*
 * Builds a per-month totals request for a date range and an optional set of accounts, runs it
 * through GetTotalsAndCounts, and returns only the monthly amounts.
 */
package app.categories2

import app.transactions3.DatesRange
import app.draviro.GetTotalsAndCounts
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import java.math.BigInteger

// Fetches (using the API) the monthly amounts for the given range
class TotalsAndCountsFetcher(
    val getTotalsAndCounts: GetTotalsAndCounts
) {

    suspend fun fetchMonthlyAmounts(
        dates: DatesRange,
        accountIds: ArrayList<BigInteger>?
    ) = getTotalsAndCounts.execute(
        GetTotalsAndCountsAction().apply {
            this.per = GetTotalsAndCountsPer.Month
            this.startPelnenexDate = dates.startDate
            this.endPelnenexDate = dates.endDate
            // Ids become decimal strings, and a null list stays null rather than becoming empty.
            this.selectedViewIds = accountIds?.mapTo(ArrayList()) { it.toString() }
        }
    ).monthlyAmounts

}
