/*
 * Reloads the current account, rebuilds the forecast tab's items and posts two states to liveState
 * in order: the tab layout visibility, then the loaded items. Nothing runs when forecastTab is
 * null. A tab header from AccountTabsBuilder goes first when one exists, and the scroll position
 * comes from the selected tab's cached provider.
 */
package app.accounts.detail2

import app.forecast.TabDataProvider
import app.misc.AccountTabsBuilder
import app.model.TitleItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem

internal class ImportToken(
    private val viewModel: AccountDetailTabsViewModel
) {
    suspend fun execute() {
        val accountItem = viewModel.getAccountItems.getAccount(viewModel.account?.id) as? AccountItem
        // The account is overwritten even when the lookup returns null or something that is not an
        // AccountItem.
        viewModel.account = accountItem
        viewModel.forecastTab?.let { forecastTab ->
            accountItem?.let { forecastTab.account = it }
            val forecastItems = forecastTab.buildForecastItems()
            val builder = AccountTabsBuilder()
            val tabInfo = builder.withSelection(viewModel.selectedTabIndex, viewModel.tabsInfoModel)
            if (tabInfo != null) {
                forecastItems.add(0, tabInfo)
            }
            val bottomListItem = forecastItems.find { it is ForecastBottomListItem }
            if (bottomListItem != null) {
                val showTabLayout = (bottomListItem as ForecastBottomListItem).showTabLayout
                viewModel.liveState.value = ForecastVisibility(showTabLayout)
            } else {
                viewModel.liveState.value = ForecastVisibility(false)
            }
            // An empty list is posted holding only a title item.
            if (forecastItems.isEmpty()) {
                val finalItems = forecastItems + listOf(TitleItem(viewModel.tabTitle()))
                viewModel.liveState.value = TabLoaded(finalItems)
            } else {
                val provider = viewModel.tabCache[viewModel.selectedTabIndex] as? TabDataProvider
                var position = 0
                if (provider != null) {
                    val items = provider.itemHolder
                    if (items != null) {
                        // The holder's kind is used as the scroll position; with no provider or
                        // holder it stays 0.
                        position = items.kind
                    }
                }
                viewModel.liveState.value = TabLoaded(forecastItems, position)
            }
        }
    }
}
