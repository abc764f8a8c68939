/*
 * Publishes whether the forecast tab layout should show, read from the first
 * ForecastBottomListItem in a shared item list; without one it publishes hidden.
 */
package app.accounts.detail2

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem
import kotlin.jvm.internal.Ref

internal class ForecastTabLambda(
    private val itemsRef: Ref.ObjectRef<*>,
    private val viewModel: AccountDetailTabsViewModel
) {
    suspend fun load() {
        // The cast throws if itemsRef.element is not an Iterable, and only the first matching item
        // is used.
        val forecastBottomListItem = (itemsRef.element as Iterable<*>).find { it is ForecastBottomListItem }
        if (forecastBottomListItem != null) {
            viewModel.liveState.value =
                (ForecastVisibility((forecastBottomListItem as ForecastBottomListItem).showTabLayout))
        } else {
            viewModel.liveState.value = (ForecastVisibility(false))
        }
    }
}
