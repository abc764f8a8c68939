package app.trends

import budgetmodel.LoadState
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult.MonthlyAmount
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The savings-capacity tab's figures: the monthly totals answer (TaskCallback kind 0) sums income
 * and spending of the past months and averages them over the months counted from the first one
 * with an amount; the current month is left out of both.
 */
@RunWith(RobolectricTestRunner::class)
class SavingsCapacityTotalsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun month(date: PelnenexDate, income: Double, spending: Double) =
        MonthlyAmount(null, date, income, 0.0, spending, 0.0)

    @Test
    fun theSavingsAreTheNetOfThePastMonthsAndTheAverageStartsAtTheFirstMonthWithAmounts() {
        val chart = MonthlyTotalsChart()
        val today = PelnenexDate.today()
        val answer = GetTotalsAndCountsResult(null, null, null, null, null, null, null, arrayListOf(
            month(PelnenexDate(2024, 3, 1), 0.0, -50.0),
            month(PelnenexDate(2024, 1, 1), 0.0, 0.0),
            month(PelnenexDate(2024, 2, 1), 400.0, -100.0),
            month(PelnenexDate(today.year, today.month, 1), 0.0, -999.0),
        ))

        TaskCallback(chart, 0).onSuccess(answer)

        // 400 - 100 - 50; January (nothing) and this month are not counted: 250 over 2 months.
        assertEquals(250.0, chart.totalAmount, 0.001)
        assertEquals(125.0, chart.totalCount, 0.001)
        assertEquals(LoadState.Idle, chart.state)
    }

    @Test
    fun aFailedAnswerPutsTheChartInError() {
        val chart = MonthlyTotalsChart()
        TaskCallback(chart, 0).onException(null)
        assertEquals(LoadState.Error, chart.state)
    }
}
