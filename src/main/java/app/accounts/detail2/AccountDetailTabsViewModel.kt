package app.accounts.detail2

import app.launch.AppUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.model.AccountPeriod
import app.account.model.requiresPremium
import app.account.source.AccountsRepository
import app.account.usecase.GetAccountBalance
import app.account.usecase.GetAccountBalanceHistoryById
import app.account.usecase.GetAccountDetails
import account.GetBankConnection
import app.actions.PendingAction
import app.analytics.TrackingPropertiesFactory
import app.banks.BanksRepository
import app.build.Marker
import disposables.DisposableBag
import app.feature.PremiumFeature
import app.forecast.AccountDetailTransactionLoader
import app.forecast.AccountTransactionLoader
import app.forecast.AllocationTabPresenter
import app.forecast.AvailabilitiesTabPresenter
import app.forecast.ContentMarker
import app.forecast.ForecastViewModel
import app.forecast.InvestmentsViewModel
import app.forecast.LoanDetailsBuilder
import app.forecast.WealthDetailsTabPresenter
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import dates.DatedItem
import app.mapper.TabsInfoMapper
import app.misc.GetTrackingOrigin
import app.tracking2.TrackingOriginWriter
import app.model.AccountDetailsChartModel
import app.model.AccountTabEntry
import app.model.AccountTabItem
import app.model.ErrorItem
import app.model.SavingFamilyItem
import app.model.TabsHeaderItem
import app.prefs.PrefRepository
import premium.UserPremiumChecker
import app.session.SessionRepository
import app.settings.GetUserSettings
import app.tabs.TabState
import app.tracking.TrackingProperties
import app.tracking.TrackingProperty
import app.tracking2.AppAction
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.transactions.TransactionsRepository
import app.forecast4.UpcomingTransactionManager
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.util3.BalanceHistoryMapper
import app.tracking3.PropertyKeys
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.AllocationTabMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase.CreatePieChartSliceFromInvestmentUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.InvestmentsByManagementTypeMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.InvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.WealthDetailsTabMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.ShowInvestmentsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Holds one lazily built presenter per detail tab and a loader per credit card. Everything is
 * pushed through the single LiveData returned by getLiveState().
 */
class AccountDetailTabsViewModel : ViewModel(), Injector, ContentMarker, Marker {
    var summaryTab: LoanDetailsBuilder? = null
    lateinit var getTrackingOrigin: GetTrackingOrigin
    lateinit var getAccountBalance: GetAccountBalance
    lateinit var accountsRepository: AccountsRepository
    lateinit var banksRepository: BanksRepository
    var investmentsTab: InvestmentsViewModel? = null
    lateinit var wealthRepository: WealthRepository
    var availabilitiesTab: AvailabilitiesTabPresenter? = null
    var wealthDetailsTab: WealthDetailsTabPresenter? = null
    lateinit var getAccountItems: GetAccountItems
    var allocationTab: AllocationTabPresenter? = null
    lateinit var prefRepository: PrefRepository
    var upcomingTabState: AccountCardAction? = null
    lateinit var upcomingTransactionManager: UpcomingTransactionManager
    lateinit var getBankConnection: GetBankConnection
    lateinit var getAccountDetails: GetAccountDetails
    lateinit var tracker: Tracker2
    lateinit var res: ResourceProvider
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    lateinit var getUserSettings: GetUserSettings
    lateinit var sessionRepository: SessionRepository
    lateinit var transactionsRepository: TransactionsRepository
    lateinit var getAccountBalanceHistoryById: GetAccountBalanceHistoryById
    lateinit var isUserPremium: UserPremiumChecker
    var upcomingBehaviour: UpcomingBehaviour? = null
    var accountItem: AccountItem? = null
    var showBalance: Boolean = false
    var tabList: List<Any>? = null
    var period: AccountPeriod? = null
    var currentTabState: AccountCardAction? = null
    var pendingAction: PendingAction? = null
    var balanceTab: AccountTransactionLoader? = null
    var forecastTab: ForecastViewModel? = null
    /**
     * -1 means no tab is selected. selectTab only loads when the index differs, so setting -1
     * forces the next selectTab to reload even the same tab.
     */
    var selectedTabIndex: Int = -1
    val instanceId: UUID = UUID.randomUUID()
    val tabsInfoModel: ArrayList<AccountTabEntry> = ArrayList()
    val disposables: DisposableBag = DisposableBag()
    /**
     * Keyed by tab index. removeSelectedTab stores null rather than removing the key, so the size
     * here does not shrink when a tab is dropped.
     */
    val tabCache = LinkedHashMap<Int, Any?>()
    /**
     * Must stay declared above liveState: property initializers run in order, and liveState reads
     * this Lazy through getLiveState().
     */
    val stateLazy: Lazy<*> = com.appsflyer.internal.do_.o(10)
    var tabItems: List<Any> = emptyList()
    @JvmField
    val liveState: MutableLiveData<Any> = getLiveState()
    /**
     * One loader per card id, kept in insertion order and reused on later visits to that card's
     * tab.
     */
    val creditCardTabs = LinkedHashMap<String, AccountDetailTransactionLoader>()

    // ---- Empty State Message ----
    private fun emptyMessage(): String {
        // Index 1 (forecast) maps to an empty string. The wealth tabs 3 to 6 share one message.
        // Every other index, including 0, 2 and credit card tabs, gets the "none displayed" text.
        return when (selectedTabIndex) {
            1 -> ""
            3, 4, 5, 6 -> res.getString(R.string.saving_detail_account_details_empty_space)
            else -> res.getString(R.string.transaction_displayed_none)
        }
    }

    private suspend fun buildBalanceHistory(period: AccountPeriod): Any {
        val mapper = BalanceHistoryMapper()
        val history = fetchBalanceHistory(period)
        val balanceModel = mapper.map(period, history)

        // Non-premium users get an upsell item instead of the chart for premium-only periods
        if (!isUserPremium() && balanceModel.display.isNotEmpty() && balanceModel.period.requiresPremium()) {
            return ErrorItem()
        }

        // Both preferences are read on every call, so a change applies the next time a period is
        // picked.
        val stealthMode = prefRepository.getBoolean("StealthMode", false)
        val roundedAmounts = prefRepository.getBoolean("RoundedAmounts", false)
        val creationDate = accountItem?.creationDate

        val historyItem = AccountDetailsChartModel(
            balanceModel.display,
            balanceModel.chart,
            balanceModel.labelCount,
            balanceModel.period,
            stealthMode,
            roundedAmounts,
            creationDate
        )
        return SavingFamilyItem(historyItem, false, accountItem?.family)
    }

    private suspend fun loadTabContent(tabInfoModel: AccountTabEntry): List<Any> {
        // Kept mutable so the header item can be inserted at position 0 before returning.
        var result: MutableList<Any> = ArrayList()

        when (tabInfoModel.index) {
            // BALANCE TAB
            0 -> {
                if (balanceTab == null) ensureBalanceTab()
                val tab = balanceTab
                if (tab != null) {
                    // Cached under selectedTabIndex, not tabInfoModel.index. selectTab assigns the
                    // index before calling this function, so the two match on that path.
                    tabCache[selectedTabIndex] = tab
                    result = tab.loadItems()
                }
            }

            // FORECAST
            1 -> {
                if (forecastTab == null) ensureForecastTab()
                val tab = forecastTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    result = tab.getItems()
                    // tabItems is also written by selectTab. This extra write happens on the main
                    // thread while the coroutine may be on another dispatcher.
                    withContext(Dispatchers.Main) {
                        tabItems = result
                    }
                }
            }

            // SUMMARY TAB
            2 -> {
                if (summaryTab == null) ensureSummaryTab()
                val tab = summaryTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    result = tab.getItems()
                }
            }

            // INVESTMENTS
            3 -> {
                if (investmentsTab == null) ensureInvestmentsTab()
                val tab = investmentsTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    val wealth = tab.wealthRepository.getWealth(listOf(tab.accountId))
                    // showInvestmentsUseCase chooses between the flat investment list and the list
                    // grouped by management type, both built from the same wealth data.
                    val items: List<IWealthItem> = if (tab.showInvestmentsUseCase.performNow(wealth)) {
                        tab.investmentsMapper.map(wealth)
                    } else {
                        tab.investmentsByManagementTypeMapper.map(wealth)
                    }
                    // Keeps the previous scroll position across reloads. On the first load there
                    // is no tabState, so the position starts at 0.
                    tab.tabState = TabState(items, tab.tabState?.scrollPosition ?: 0)
                    result = items.toMutableList<Any>()
                }
            }

            // AVAILABILITY
            4 -> {
                if (availabilitiesTab == null) ensureBalanceTab()
                val tab = availabilitiesTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    val wealth = tab.wealthRepository.getWealth(listOf(tab.accountId))
                    var items: List<Any> = tab.availabilitiesTabMapper.map(wealth)
                    // For non-premium users the mapped rows are thrown away and replaced by a
                    // single premium item.
                    if (!tab.isUserPremium()) {
                        items = arrayListOf(WealthPremiumItem(tab.res.getString(R.string.wealth_premium_availabilities)))
                    }
                    tab.tabState = TabState(items, tab.tabState?.scrollPosition ?: 0)
                    result = items.toMutableList()
                    TabsInfoMapper().map(selectedTabIndex, tabsInfoModel)
                }
            }

            // ALLOCATION
            5 -> {
                if (allocationTab == null) ensureAllocationTab()
                val tab = allocationTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    val slices: List<PieChartSlice> = tab.createPieChartSliceFromInvestmentUseCase.performNow(
                        tab.wealthRepository.getWealth(listOf(tab.accountId))
                    )
                    // Slices are computed for every user. Non-premium users only see the premium
                    // item instead of the chart.
                    val items: List<Any> = if (tab.isUserPremium()) {
                        tab.allocationTabMapper.map(slices)
                    } else {
                        arrayListOf(WealthPremiumItem(tab.res.getString(R.string.wealth_allocation_premium)))
                    }
                    tab.tabState = TabState(items, tab.tabState?.scrollPosition ?: 0)
                    result = items.toMutableList()
                }
            }

            // WEALTH DETAILS
            6 -> {
                if (wealthDetailsTab == null) ensureWealthDetailsTab()
                val tab = wealthDetailsTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    val accountId = tab.accountId
                    // A null account id, or an account the repository does not return, both end in
                    // an empty item list.
                    val account = if (accountId != null) tab.accountsRepository.getAccount(accountId) else null
                    val items: List<DatedItem> = if (account != null) {
                        tab.wealthDetailsTabMapper.map(account) ?: emptyList()
                    } else {
                        emptyList()
                    }
                    tab.tabState = TabState(items, tab.tabState?.scrollPosition ?: 0)
                    result = items.toMutableList<Any>()
                }
            }

            // CREDIT CARD MODE (any other index)
            else -> {
                // Any index outside 0 to 6 is treated as a credit card tab. Without a card id,
                // nothing is loaded and only the header, if any, is returned.
                val info: AccountCreditCardInfo? = tabInfoModel.creditCardInfo
                val id = info?.id
                if (id != null) {
                    if (creditCardTabs[id] == null) ensureCreditCardTab(id)
                    val tab = creditCardTabs[id]
                    if (tab != null) {
                        tabCache[selectedTabIndex] = tab
                        result = tab.loadItems()
                    }
                }
            }
        }

        // Add tab header info at position 0
        buildTabInfo()?.let { result.add(0, it) }
        return result
    }

    fun ensureBalanceTab() {
        val item = accountItem
        // Does nothing without an account item or when the loader already exists, so repeated
        // calls are cheap.
        if (item != null && balanceTab == null) {
            val tab = AccountTransactionLoader()
            // The graph must hold an FeatureComponent. Any other implementation fails this cast
            // with ClassCastException.
            val component = AppUtils.getAppComponent() as FeatureComponent
            tab.summaryProvider = component.provideSummary()
            tab.transactionsMapper = component.provideTransactionsMapper()
            tab.loadMoreSource = component.provideLoadMore()
            tab.transactionsRepository = component.transactionsRepositoryProvider.get()
            tab.id = item.id
            balanceTab = tab
        }
    }

    fun ensureAllocationTab() {
        if (allocationTab == null) {
            if (accountItem?.id != null) {
                val tab = AllocationTabPresenter()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.res = component.resProvider.get()
                tab.allocationTabMapper = AllocationTabMapper()
                tab.wealthRepository = component.wealthRepositoryProvider.get()
                tab.createPieChartSliceFromInvestmentUseCase = CreatePieChartSliceFromInvestmentUseCase(component.resProvider.get())
                tab.tracker = component.trackerProvider.get()
                tab.getAccountDetails = component.getAccountDetails()
                tab.getAccountBalance = component.getAccountBalance()
                tab.isUserPremium = component.isUserPremium()
                tab.liveState = getLiveState()
                tab.accountId = accountItem?.id
                allocationTab = tab
            }
        }
    }

    fun ensureInvestmentsTab() {
        if (investmentsTab == null) {
            if (accountItem?.id != null) {
                val tab = InvestmentsViewModel()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.res = component.resProvider.get()
                tab.wealthRepository = component.wealthRepositoryProvider.get()
                tab.investmentsMapper = InvestmentsMapper(component.isUserPremium(), component.resProvider.get())
                tab.investmentsByManagementTypeMapper = InvestmentsByManagementTypeMapper(component.resProvider.get())
                tab.showInvestmentsUseCase = ShowInvestmentsUseCase(component.resProvider.get())
                tab.tracker = component.trackerProvider.get()
                tab.getAccountDetails = component.getAccountDetails()
                tab.getAccountBalance = component.getAccountBalance()
                tab.liveState = getLiveState()
                tab.accountId = accountItem?.id
                investmentsTab = tab
            }
        }
    }

    fun ensureForecastTab() {
        if (forecastTab == null) {
            val item = accountItem
            if (item != null) {
                val tab = ForecastViewModel()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.forecastUseCase = component.getForecast()
                tab.forecastRepository = component.forecastRepositoryProvider.get()
                tab.upcomingTransactionsRepository = component.upcomingTransactionsRepositoryProvider.get()
                tab.upcomingTransactionManager = component.upcomingTransactionManagerProvider.get()
                tab.res = component.resProvider.get()
                tab.saveTrackingOrigin = component.saveTrackingOrigin()
                tab.displayType = ForecastDisplayType.Daily
                tab.liveState = getLiveState()
                tab.account = item
                tab.upcomingBehaviour = upcomingBehaviour
                forecastTab = tab
            }
        }
    }

    fun ensureSummaryTab() {
        if (summaryTab == null) {
            val item = accountItem
            if (item != null) {
                val tab = LoanDetailsBuilder()
                tab.res = (AppUtils.getAppComponent() as FeatureComponent).resProvider.get()
                tab.accountItem = item
                summaryTab = tab
            }
        }
    }

    /**
     * Always builds a new loader and overwrites any existing entry for cardId. The caller checks
     * the map first to keep one loader per card.
     */
    fun ensureCreditCardTab(cardId: String) {
        val tabs = creditCardTabs
        val tab = AccountDetailTransactionLoader()
        val component = AppUtils.getAppComponent() as FeatureComponent
        tab.summaryProvider = component.provideSummary()
        tab.transactionsMapper = component.provideTransactionsMapper()
        tab.loadMoreSource = component.provideLoadMore()
        tab.transactionsRepository = component.transactionsRepositoryProvider.get()
        tab.id = cardId
        tabs[cardId] = tab
    }

    fun trackPeriodChange(period: AccountPeriod) {
        val eventTracker = tracker
        val eventId = R.array.ViewLineChart
        val properties = HashMap<String, String>()
        // Depends on the declaration order of AccountPeriod. For example, ordinal 2 is sent as "3
        // months", and any ordinal above 7 throws.
        val originTab = when (period.ordinal) {
            0 -> "1 week"
            1 -> "1 month"
            2 -> "3 months"
            3 -> "6 months"
            4 -> "1 year"
            5 -> "3 years"
            6 -> "5 years"
            7 -> "all"
            else -> throw NoWhenBranchMatchedException()
        }
        properties[PropertyKeys.key(TrackingProperty.ORIGIN_TAB)] = originTab
        eventTracker.track(eventId, TrackingPropertiesFactory.create(properties))
        viewModelScope.launch {
            // The period is stored before the history is fetched, so it is already current while
            // the fetch is suspended.
            this@AccountDetailTabsViewModel.period = period
            getLiveState().value = buildBalanceHistory(period)
        }
    }

    fun ensureWealthDetailsTab() {
        val item = accountItem ?: return
        val id = item.id
        if (id != null && wealthDetailsTab == null && accountItem?.id != null) {
            val tab = WealthDetailsTabPresenter()
            val component = AppUtils.getAppComponent() as FeatureComponent
            tab.accountsRepository = component.accountsRepositoryProvider.get()
            tab.wealthDetailsTabMapper = WealthDetailsTabMapper(component.accountsRepositoryProvider.get())
            tab.accountId = id
            wealthDetailsTab = tab
        }
    }

    suspend fun fetchBalanceHistory(period: AccountPeriod) =
        getAccountBalanceHistoryById(accountItem?.id, period)

    override fun onBankAccountRefreshed(bankAccountId: String) {
        // Refreshes only when the current index is below the cache size and its cached tab is the
        // forecast. For example, with two cached entries only indices 0 and 1 qualify.
        val shouldRefresh = selectedTabIndex in 0..(tabCache.size - 1) &&
                tabCache[selectedTabIndex] is ForecastViewModel

        if (bankAccountId == accountItem?.id && shouldRefresh) {
            viewModelScope.launch {
                // Runs in viewModelScope because removeSelectedTab ends in selectTab, which writes
                // the shared LiveData.
                removeSelectedTab()
            }
        }
    }

    /** A failed forecast computation changes nothing here: the forecast tab keeps what it shows. */
    override fun onComputeForecastError(bankAccountId: String?) {}

    // ---- Header State ----
    fun buildHeaderState(): AccountHeaderItem? {
        val item = accountItem ?: return null

        // When showBalance is false, the header shows a blank name and a blank amount instead of
        // hiding the item.
        val name = if (showBalance) item.name else ""
        val detail = if (showBalance) FinancialValue(item.balance).toString() else ""
        val isForecastTab = selectedTabIndex == 1

        val connection = getBankConnection(item.bankConnectionId)
        // Only the exact status "RUNNING" counts as refreshing. A null connection counts as not
        // refreshing.
        val isRefreshing = connection?.status == "RUNNING"

        val connection2 = getBankConnection(item.bankConnectionId)
        val logoUrl = connection2?.logoUrl

        return AccountHeaderItem(
            AccountDetailsHeaderState(
                item,
                detail,
                name,
                true,
                true,
                isForecastTab,
                isRefreshing,
                logoUrl
            )
        )
    }

    /**
     * Unchecked cast. Lazy caches its value, so every caller, each tab presenter included, gets
     * the same LiveData instance.
     */
    fun getLiveState(): MutableLiveData<Any> = stateLazy.value as MutableLiveData<Any>

    fun buildTabInfo(): DatedItem? {
        // No tab state means no header item is added to any tab.
        val state = currentTabState ?: return null
        val tabs = tabsInfoModel
        return when (state) {
            is TabsInfoHelperMarker -> TabsInfoMapper().map(selectedTabIndex, tabs)

            is SelectableTabs -> {
                // One entry is shown as a single, selected tab. Two or more entries become a
                // header row. An empty list gives no header.
                if (tabs.size == 1) {
                    val t = tabs[0]
                    AccountTabItem(AccountTabEntry(t.index, t.accountItem, null, true))
                } else if (tabs.size > 1) {
                    val updated = tabs.map { tab ->
                        AccountTabEntry(
                            tab.index,
                            tab.accountItem,
                            null,
                            selectedTabIndex == tab.index || tab.selected
                        )
                    }
                    TabsHeaderItem(updated, selectedTabIndex)
                } else null
            }

            is SingleTab -> {
                // Assumes at least one entry. An empty tabsInfoModel throws
                // IndexOutOfBoundsException here.
                val t = tabs[0]
                AccountTabItem(AccountTabEntry(t.index, t.accountItem, null, false))
            }
        }
    }

    fun onPremiumClick(type: PremiumFeature?) {
        val origin = AppAction.PREMIUM

        if (type != null) {
            val eventTracker = tracker
            val eventId = R.array.SubmitPremiumBanners
            val map = HashMap<String, String>()
            val originValue = res.getString(R.string.property_value_all_transactions)
            // Depends on the declaration order of PremiumFeature. For example, ordinal 3 reports
            // the forecast value, and any ordinal above 5 throws.
            val nameRes = when (type.ordinal) {
                0 -> R.string.property_value_custom_categories
                1 -> R.string.property_value_groups
                2 -> R.string.property_value_pgc
                3 -> R.string.property_value_forecast
                4 -> R.string.property_value_search
                5 -> R.string.property_value_undefined
                else -> throw NoWhenBranchMatchedException()
            }
            val name = res.getString(nameRes)
            map[PropertyKeys.key(TrackingProperty.ORIGIN)] = originValue
            map[PropertyKeys.key(TrackingProperty.NAME)] = name
            val properties = TrackingProperties()
            properties.putAll(map)
            eventTracker.track(eventId, properties)
        }
        // The origin is saved and the menu update posted even when type is null. Only the tracking
        // event is skipped.
        saveTrackingOrigin(TrackingEvent.VIEW_PREMIUM, origin)
        getLiveState().setValue(MenuUpdated())
    }

    fun removeSelectedTab() {
        // The slot is cleared but keeps its key, so the next load builds fresh content into the
        // same position.
        tabCache[selectedTabIndex] = null
        var current: AccountTabEntry? = null
        for (entry in tabsInfoModel) {
            if (entry.index == selectedTabIndex) {
                current = entry
                break
            }
        }
        // Falls back to the first entry when the current index has no entry. An empty
        // tabsInfoModel throws NoSuchElementException.
        val tab = current ?: tabsInfoModel.first()
        // Resetting to -1 lets selectTab pass its guard, so the same tab is reloaded rather than
        // ignored.
        selectedTabIndex = -1
        selectTab(tab, 0)
    }

    override fun inject(component: AppComponent?) {
        // A null component skips every assignment. The listener line below still reads
        // upcomingTransactionManager, so it must already have been injected, otherwise it throws
        // UninitializedPropertyAccessException.
        if (component != null) {
            val impl = component as FeatureComponent
            accountsRepository = impl.accountsRepositoryProvider.get()
            getBankConnection = impl.getBankConnection()
            getAccountItems = impl.getAccountItems()
            getAccountDetails = impl.getAccountDetails()
            getTrackingOrigin = impl.getTrackingOrigin()
            getAccountBalance = impl.getAccountBalance()
            upcomingTransactionManager = impl.upcomingTransactionManagerProvider.get()
            wealthRepository = impl.wealthRepositoryProvider.get()
            banksRepository = impl.banksRepositoryProvider.get()
            prefRepository = impl.prefRepositoryProvider.get()
            tracker = impl.trackerProvider.get()
            res = impl.resProvider.get()
            saveTrackingOrigin = impl.saveTrackingOrigin()
            getUserSettings = impl.getUserSettings()
            sessionRepository = impl.sessionRepositoryProvider.get()
            transactionsRepository = impl.transactionsRepositoryProvider.get()
            getAccountBalanceHistoryById = GetAccountBalanceHistoryById(impl.accountsRepositoryProvider.get(), 9)
            isUserPremium = impl.isUserPremium()
        }
        upcomingTransactionManager.listener = this
    }

    // ---- Tab Selection ----
    fun selectTab(tabInfoModel: AccountTabEntry, position: Int) {
        // Selecting the tab that is already current does nothing, so a reload needs
        // removeSelectedTab first.
        if (selectedTabIndex != tabInfoModel.index) {
            viewModelScope.launch {
                // Assigned inside the coroutine before loading, because loadTabContent caches
                // under selectedTabIndex and emptyMessage also reads it.
                selectedTabIndex = tabInfoModel.index
                tabItems = loadTabContent(tabInfoModel)
                // An empty list is replaced by the text for the current tab, so observers receive
                // either a String or the item list.
                getLiveState().value = if (tabItems.isEmpty()) emptyMessage() else tabItems
            }
        }
    }

    fun trackWealthView(origin: String) {
        val eventTracker = tracker
        val eventId = R.array.ViewPremiumWealth
        val properties = HashMap<String, String>()
        properties[PropertyKeys.key(TrackingProperty.ORIGIN)] = origin
        eventTracker.track(eventId, TrackingPropertiesFactory.create(properties))
    }
}
