/*
 * Builds the account detail screen for the current argument. It loads the account item and balance
 * history, creates any tab helpers whose fields are still null, and subscribes to repository
 * updates for this uuid. It then assembles a list of tagged rows whose shape depends on whether
 * the argument is Loan2, Savings2 or Checkings. The rows are published as TabsLoaded on liveState.
 * Each tab entry is appended to tabsInfoModel, and the header's preselected entry, or the lone tab
 * entry, is selected at index 0.
 */
package app.accounts.detail2

import androidx.lifecycle.viewModelScope
import app.account.model.AccountPeriod
import app.account.source.AccountsRepositoryImpl
import app.injection.Injector
import app.forecast.AvailabilitiesTabHelper
import app.investments.InvestmentRepository
import app.misc.AccountDetailActions
import app.misc.AccountDetailSections
import app.misc.AccountTabsBuilder
import app.model.AccountTabEntry
import app.model.AccountTabItem
import app.model.EmptyItem
import app.model.TabsHeaderItem
import app.tabs.AccountTabTransactionsHelper
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.domain.account.savings.AccountSavingFamily

suspend fun AccountDetailTabsViewModel.loadAccountDetails() {
    currentArgument = _accountDetailsArgument
    // A result that is not an AccountItem leaves account null, and every branch below then yields
    // an empty row list.
    account = getAccountItems.getAccount(currentArgument?.accountId) as? AccountItem
    // The one-year history's return value is discarded; only the one-week result is kept as
    // tabList, which feeds the Savings2 sections.
    fetchBalanceHistory(AccountPeriod.ONE_YEAR)
    tabList = fetchBalanceHistory(AccountPeriod.ONE_WEEK)

    // The transactions helper is injected and wired to the shared liveState, viewModelScope and
    // channel only on the first load; later loads reuse it.
    if (transactionsHelper == null) {
        transactionsHelper = AccountTabTransactionsHelper().apply {
            Injector.component.inject(this)
            state = liveState
            scope = viewModelScope
            subscriptions = channel
        }
    }

    ensureBalanceTab()
    ensureForecastTab()
    ensureSummaryTab()
    ensureInvestmentsTab()

    // Availabilities needs an account id, so it stays null until an account with an id is loaded.
    if (availabilitiesTab == null && account?.id != null) {
        availabilitiesTab = AvailabilitiesTabHelper().apply {
            Injector.component.inject(this)
            synchronizedItem = liveState
            title = account?.id
        }
    }

    ensureWealthDetailsTab()
    ensureAllocationTab()

    // One credit-card tab per card that has an id and no existing entry in creditCardTabs; cards
    // without an id get none.
    account?.creditCardInfo?.forEach {
        if (it.id != null && creditCardTabs[it.id] == null) {
            ensureCreditCardTab(it.id!!)
        }
    }

    (accountsRepository as AccountsRepositoryImpl).removeListener(uuid)
    (accountsRepository as AccountsRepositoryImpl).addListener(uuid) { account, _ ->
        dispatchToIOThread {
            // Each repository update is re-shown via dispatchToIOThread; removing the uuid
            // listener first keeps repeated loads from stacking listeners.
            showAccount(account)
        }
    }

    val args = currentArgument
    // In each branch the trailing orEmpty turns a null account into no rows.
    val tabs: List<Tagged> = when (args) {
        null -> emptyList()
        is Loan2 -> account?.let {
            AccountDetailActions.build(it).apply {
                // Loans get the action rows, then a single tab with id 2, then a trailing
                // EmptyItem.
                add(AccountTabItem(AccountTabEntry(2, it, null, false)))
                add(EmptyItem())
            }
        }.orEmpty()
        is Savings2 -> account?.let {
            val investments =
                (wealthRepository as InvestmentRepository).filterByAccountIds(
                    listOf(it.id)
                )
            buildConfigInterface.javaClass

            (AccountDetailSections.build(
                it,
                tabList,
                preferencesRepository
            ).toMutableList()).apply {
                val tabs = ArrayList<AccountTabEntry>().apply {
                    // Tabs 3 and 5 appear only for non-LIQUID savings with linked investments, and
                    // tab 4 only if some investment has pockets; tab 6 is always added.
                    if (investments.isNotEmpty() && it.family != AccountSavingFamily.LIQUID) {
                        add(AccountTabEntry(3, it, null, false))
                        if (investments.any {
                                it.pockets?.isNotEmpty() == true
                            }) {
                            add(AccountTabEntry(4, it, null, false))
                        }
                        add(
                            AccountTabEntry(
                                5,
                                it,
                                null,
                                false
                            )
                        )
                    }
                    add(
                        AccountTabEntry(
                            6,
                            it,
                            null,
                            false
                        )
                    )
                }

                val pos = if (tabs.size > 0) {
                    // Tab 0 goes in before the last entry, so [3, 4, 5, 6] becomes [3, 4, 5, 0, 6]
                    // and [6] becomes [0, 6]; the header preselects the first tab id.
                    tabs.add(tabs.lastIndex, AccountTabEntry(0, it, null, false))
                    TabsHeaderItem(
                        tabs,
                        position = tabs.first().tabId
                    )
                } else {
                    AccountTabItem(AccountTabEntry(0, it, null, false))
                }

                add(pos)
                add(EmptyItem())
            }
        }?.toList().orEmpty()
        is Checkings -> account?.let {
            AccountTabsBuilder.buildChecking(it).apply {
                // find the tab that should be selected by default

                val shouldIncludeForecastTab =
                    it.forecastDetailInfo?.userHasIncludedInForecast == true
                val shouldIncludeCards = it.creditCardInfo?.isNotEmpty() == true

                // A header row is used only when a forecast or card tab exists besides tab 0;
                // otherwise there is a single tab 0 row.
                val position =
                    if (shouldIncludeForecastTab || shouldIncludeCards) {
                        val tabs = mutableListOf(AccountTabEntry(0, it, null, false))

                        if (shouldIncludeForecastTab) {
                            tabs.add(AccountTabEntry(1, it, null, false))
                        }

                        // Preselection is tab 1 when the argument asks for forecast, else 0. If
                        // tab 1 was not added, no entry matches it and nothing is selected below.
                        var targetCardId =
                            if (args.showForecast) 1 else 0
                        if (shouldIncludeCards) {
                            // credit card tabs are numbered from 10
                            it.creditCardInfo.orEmpty().forEachIndexed { idx, cardInfo ->
                                val tabId = 10 + idx
                                tabs.add(AccountTabEntry(tabId, it, cardInfo, false))
                                // A card whose id matches creditCardId becomes the preselected
                                // tab; for example, the second card gives 11, and with duplicate
                                // ids the last match wins.
                                if (args.creditCardId != null && args.creditCardId == cardInfo.id) {
                                    targetCardId = tabId
                                }
                            }
                        }
                        TabsHeaderItem(
                            tabs,
                            targetCardId
                        )
                    } else null

                add(position ?: AccountTabItem(AccountTabEntry(0, it, null, false)))
                add(EmptyItem())
            }
        }.orEmpty()
    }

    tabItems = tabs
    // Rows are published before tabsInfoModel is filled and tabs are selected.
    liveState.value = TabsLoaded(tabItems)
    // Only header and single-tab rows contribute entries; action rows and EmptyItem are skipped.
    tabsInfoModel.let { list ->
        tabItems.forEach { tab ->
            when (tab) {
                is TabsHeaderItem -> {
                    list.addAll(tab.entries)
                    // Selects the entry whose tabId equals the header position, if any.
                    tab.entries.firstOrNull { it.tabId == tab.position }?.apply {
                        selectTab(this, 0)
                    }
                }
                is AccountTabItem -> {
                    list.add(tab.entry)
                    selectTab(tab.entry, 0)
                }
            }
        }
    }
}
