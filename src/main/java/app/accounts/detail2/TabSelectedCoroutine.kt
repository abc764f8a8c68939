/*
 * Handles a tab switch on the account detail page. It first sends a tracking event for the new
 * tab, the tab left, and the account's savings and provider. It then stores the outgoing tab's
 * scroll position in its cached item holder. Only then does it mark the new tab selected, publish
 * header and forecast-visibility states, load the tab's content and publish it with a scroll
 * position.
 */
package app.accounts.detail2

import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.forecast.TabDataProvider
import logging.AppLogger
import app.model.AccountTabEntry
import app.model.TitleItem
import app.text.CommonUtils
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import app.tracking3.TrackingParams
import com.pelnenex.androlinxo.featurebase.R
import kotlinx.coroutines.CoroutineScope

/**
 * Tab kinds as compared against tab.kind and selectedTabIndex; any other value is labelled Card in
 * tracking.
 */
private const val Account = 0
private const val Forecast = 1
private const val Loan = 2
private const val Investment = 3
private const val Availability = 4
private const val Allocation = 5
private const val Details = 6

/**
 * Coroutine that is run when a tab is selected in the account detail page.
 * Keeps track of various statistics using the [TrackerManager]
 */
suspend fun CoroutineScope.tabSelectedCoroutine(
    position: Int,
    viewModel: AccountDetailTabsViewModel,
    tab: AccountTabEntry
) {
    AppLogger.logger.info("PositionInList - tabSelected(). Last position when leave tab : $position")

    // The value -1 means no tab was selected yet, so the origin falls back to the new tab itself;
    // a first pick of Forecast (1) tracks Forecast as both tab and origin.
    val previousTab = when {
        viewModel.selectedTabIndex == -1 -> tab.kind
        else -> viewModel.selectedTabIndex
    }
    val tabType = when (tab.kind) {
        Account -> "Account"
        Forecast -> "Forecast"
        Loan -> "Loan"
        Investment -> "Investments"
        Availability -> "Availability"
        Allocation -> "Allocations"
        Details -> "Details"
        else -> "Card"
    }

    val tabNameEnd = viewModel.getAccountById(viewModel.getAccount()?.id)

    val provider = viewModel.getProviderFromBankConnectionId(tabNameEnd?.bankConnectionId)

    val properties = HashMap<String, Any>()
    // Only the most recent origin among these listed screens is reported; if none matches or the
    // list is null, no origin key is set.
    viewModel.getLastTrackingHistoryOrigin.repository.origins
        ?.findLast { it == R.array.ViewHome || it == R.array.ViewAccountDetails || it == R.array.ViewBudget ||
                it == R.array.ViewBudgetSubcategory || it == R.array.ViewBudgetSubcategoryTransaction || it == R.array.ViewSavings || it == R.array.ViewSavingsMonthTransactions || it == R.array.ViewMenu }
        ?.let {
            properties[PropertyKeys.originKey] = TrackingParams.getScreenName(
                it
            )
        }
    properties[PropertyKeys.tabsKey] = tabType
    properties[PropertyKeys.tabsOriginKey] = when (previousTab) {
        Account -> "Account"
        Forecast -> "Forecast"
        Loan -> "Loan"
        Investment -> "Investments"
        Availability -> "Availability"
        Allocation -> "Allocations"
        Details -> "Details"
        else -> "Card"
    }
    // Missing savings or provider data is sent as an empty string rather than leaving the key out.
    properties[PropertyKeys.savingTypeKey] = tabNameEnd?.savings?.type ?: ""
    properties[PropertyKeys.savingFamilyNameKey] = tabNameEnd?.savings?.family ?: ""
    properties[PropertyKeys.providerNameKey] = provider?.name ?: ""
    properties[PropertyKeys.providerBranchNameKey] = provider?.branchName ?: ""

    viewModel.tracker.trackWithOptions(
        R.array.ViewAccountDetails,
        CommonUtils.copyToBreakMap(properties)
    )

    /**
     * Getting the DataHolder, containing the position. And save it
     */
    (viewModel.tabCache[viewModel.selectedTabIndex] as? TabDataProvider)?.itemHolder()
        ?.also { itemHolder -> itemHolder.position = position }

    // Must come after the position save above, which still finds the outgoing tab through
    // selectedTabIndex.
    viewModel.selectedTabIndex = tab.kind

    viewModel.buildHeaderState()?.run {
        viewModel.liveState.value = this
    }

    // The forecast display tabs are shown only when the new tab is the Forecast kind.
    viewModel.liveState.value = ForecastVisibility(viewModel.selectedTabIndex == Forecast)

    // Suspends until loadTabContent returns, run through the launcher on the app dispatcher.
    val iterable = CoroutineLauncher.runOn(
        this,
        AppDispatchers.dispatcher
    ) { viewModel.loadTabContent(tab) }

    // A lone item on a non-loan tab gets the account title appended and starts at the top.
    if (iterable.size == 1 && viewModel.selectedTabIndex != Loan) {
        viewModel.liveState.value =
            TabLoaded(iterable + listOf(TitleItem(viewModel.accountTitle())), 0)
    } else {
        // Otherwise the position saved for this tab when it was last left is restored, defaulting
        // to 0.
        viewModel.liveState.value = TabLoaded(
            iterable,
            (viewModel.tabCache[viewModel.selectedTabIndex] as? TabDataProvider)?.itemHolder()?.position ?: 0
        )
    }
}
