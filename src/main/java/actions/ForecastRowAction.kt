package actions

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem

/**
 * What a row of the account's forecast list asks of its screen.
 */
interface ForecastRowAction {
    fun findRecurringTransaction()
    fun launchAddUpcomingTransactionActivity()
    fun deleteUpcomingTransaction(item: IForecastItem, position: Int)
    fun forecastDiscoverButtonClick()
    fun selectedUpcomingTransaction(item: IForecastItem, position: Int)
}
