/*
 * Backs an account detail screen whose content is split into tabs. openTabs picks the tab entries
 * from the argument's kind, builds every tab presenter through the ensure methods from the
 * FeatureComponent, and then selects a default tab. selectTab starts a coroutine that runs
 * loadTabContent for the entry. That method dispatches on the entry's index, prepends the header
 * and the account's own rows, and then posts the row list, or an empty-state text, into one lazily
 * created MutableLiveData that the presenters also receive. The shared state is accountItem,
 * selectedTabIndex, tabsInfoModel and tabCache. inject must run first because it fills the
 * lateinit collaborators, and accountItem must be set before openTabs or no presenter is built.
 */
package app.accounts.detail2

import app.launch.AppUtils
import app.drarotia.DraroTiaPresenter
import app.webview.ProfessionalAccountUrlBuilder
import app.webview.WebViewSessionProvider
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.webview.WebViewServiceInterface
import scheduling.Scheduler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.model.AccountPeriod
import app.account.model.requiresPremium
import account.GetConnectionProvider
import account.AccountActionsUseCase
import app.categories.CategoriesRepository
import app.categories.TransactionCheckLimiter
import app.marker5.TransactionsRepositoryInterface
import account.NullableAccountFinder
import ads.AdClickTarget
import app.investments.InvestmentRepository
import app.model3.ItemHolder
import basemodels.Tagged
import sentinels.Sentinel as AnalyticsSentinel
import app.tracking.EventCategory
import app.tracking2.TrackingOriginReader
import observers.Observer
import observers.SharedPreferencesStore
import app.text.CommonUtils
import app.launch.EditorHelpers
import app.account.subtype.AccountsRepository
import account.GetBankConnection
import app.build.Marker
import disposables.DisposableBag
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
import app.tracking2.TrackingOriginWriter
import app.model.AccountDetailsChartModel
import app.misc.AccountTabsBuilder
import app.banking.cards.ActionCardItem
import app.misc.AccountDetailSections
import app.model.AccountForecastItem
import app.model.AccountTabEntry
import app.model.AccountTabItem
import app.model.ErrorItem
import app.model.SavingFamilyItem
import app.model.TabsHeaderItem
import premium.UserPremiumChecker
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.forecast4.UpcomingTransactionManager
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.tracking3.PropertyKeys
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.AllocationTabMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.AvailabilitiesTabMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.GetPocketsByConditionAndAvailabilityDateUseCase
import com.pelnenex.domain.account.savings.AccountSavingFamily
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Besides being the ViewModel, it receives its collaborators through inject. Through
 * onBankAccountRefreshed and onComputeForecastError it is the forecast listener that inject
 * registers on the upcoming transaction manager.
 */
class AccountDetailTabsViewModel : ViewModel(), Injector, ContentMarker, Marker, app.marker9.Marker {
    /**
     * Each nullable tab presenter below stays null until its ensure method runs while accountItem,
     * or its id, is set. After that it is reused for every later load of its tab.
     */
    var summaryTab: LoanDetailsBuilder? = null
    lateinit var getTrackingOrigin: TrackingOriginReader
    lateinit var getAccountBalance: NullableAccountFinder
    lateinit var accountsRepository: AccountsRepository
    var investmentsTab: InvestmentsViewModel? = null
    lateinit var wealthRepository: InvestmentRepository
    var availabilitiesTab: AvailabilitiesTabPresenter? = null
    var wealthDetailsTab: WealthDetailsTabPresenter? = null
    lateinit var getAccountItems: GetAccountItems
    var allocationTab: AllocationTabPresenter? = null
    lateinit var prefRepository: Observer
    var upcomingTabState: AccountDetailsArgument? = null
    lateinit var upcomingTransactionManager: UpcomingTransactionManager
    lateinit var getBankConnection: GetBankConnection
    lateinit var getAccountDetails: GetConnectionProvider
    lateinit var tracker: Tracker2
    lateinit var res: ResourceProvider
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    lateinit var getAccountBalanceHistoryById: AccountActionsUseCase
    lateinit var isUserPremium: UserPremiumChecker
    lateinit var canCheckTransaction: TransactionCheckLimiter
    lateinit var transactionsRepositoryInterface: TransactionsRepositoryInterface
    lateinit var categoriesRepositoryInterface: CategoriesRepository
    /**
     * Copied into the forecast tab when ensureForecastTab creates it, so it must be set before
     * that call for the tab to receive it.
     */
    var upcomingBehaviour: UpcomingBehaviour? = null
    /**
     * Every ensure method reads the account from here, not from openTabs' argument, so it must be
     * assigned before openTabs.
     */
    var accountItem: AccountItem? = null

    /** The account shown (the loaders and listeners read it under this name). */
    var account: AccountItem?
        get() = accountItem
        set(value) {
            accountItem = value
        }
    /**
     * Read by buildHeaderState: while false, the header's name and balance are empty strings.
     */
    var showBalance: Boolean = false
    /**
     * Caches the one-week balance history for a savings account's sections. The first load fetches
     * it, and later loads reuse it.
     */
    var tabList: List<Any>? = null
    /**
     * When non-null, the savings sections' SavingFamilyItem is replaced by a chart rebuilt for
     * this period. When null, the one-week chart stays.
     */
    var period: AccountPeriod? = null
    /**
     * Chooses the header built by buildTabInfo and whether the prepended rows are action cards or
     * savings sections. While it is null, no header row is added.
     */
    var currentTabState: AccountDetailsArgument? = null
    var balanceTab: AccountTransactionLoader? = null
    var forecastTab: ForecastViewModel? = null
    /**
     * -1 means no tab is selected. selectTab ignores a tab whose index equals this value, so
     * removeSelectedTab resets it to -1 to force a reload of the same tab.
     */
    var selectedTabIndex: Int = -1
    /**
     * Identifies this instance's listener on the accounts repository, so onCleared and a repeated
     * openTabs remove exactly that registration.
     */
    val instanceId: UUID = UUID.randomUUID()
    /**
     * Entries appended by openTabs in display order: fixed tabs first, then card tabs numbered
     * from 10.
     */
    val tabsInfoModel: ArrayList<AccountTabEntry> = ArrayList()
    val disposables: DisposableBag = DisposableBag()
    /**
     * Maps a tab index to the presenter that last loaded it. removeSelectedTab nulls the entry,
     * and onBankAccountRefreshed checks whether the selected one is the forecast.
     */
    val tabCache = LinkedHashMap<Int, Any?>()
    /**
     * The single state LiveData is created on first access. Every getLiveState call, including
     * those that hand it to the presenters, returns this same instance.
     */
    val stateLazy: Lazy<*> = lazy { MutableLiveData<Any>() }
    var tabItems: List<Any> = emptyList()
    /**
     * The load started by the last selection. The next selection cancels it so that its rows are
     * not posted.
     */
    private var selectTabJob: Job? = null
    @JvmField
    val liveState: MutableLiveData<Any> = getLiveState()
    /**
     * Keyed by credit card id. ensureCreditCardTab fills it, and card tabs load from it.
     */
    val creditCardTabs = LinkedHashMap<String, AccountDetailTransactionLoader>()

    // ---- Empty State Message ----
    private fun emptyMessage(): String {
        // Index 1 (forecast) has an empty text, and the wealth tabs 3 to 6 share the savings text.
        // Balance (0), summary (2) and card tabs (10 and up) fall to the "no transaction" text.
        return when (selectedTabIndex) {
            1 -> ""
            3, 4, 5, 6 -> res.getString(R.string.saving_detail_account_details_empty_space)
            else -> res.getString(R.string.transaction_displayed_none)
        }
    }

    /**
     * Builds the history chart row for a period: fetches the balances, lets AppUtils shape them,
     * and then wraps the result as a chart model.
     */
    private suspend fun buildBalanceHistory(period: AccountPeriod): Any {
        val history = fetchBalanceHistory(period)
        val balanceModel = AppUtils.buildBalanceHistory(period, history)

        // Non-premium users get an upsell item instead of the chart for premium-only periods
        if (!isUserPremium() && balanceModel.items.isNotEmpty() && balanceModel.period.requiresPremium()) {
            return ErrorItem()
        }

        // Both display flags come from the preferences cast to SharedPreferencesStore; any other
        // Observer implementation fails this cast. Each flag defaults to false.
        val stealthMode = (prefRepository as SharedPreferencesStore).getBoolean("StealthMode", false)
        val roundedAmounts = (prefRepository as SharedPreferencesStore).getBoolean("RoundedAmounts", false)
        val creationDate = accountItem?.creationDate

        val historyItem = AccountDetailsChartModel(
            balanceModel.items,
            balanceModel.periodGranularity,
            balanceModel.labelCount,
            balanceModel.period,
            stealthMode,
            roundedAmounts,
            creationDate
        )
        // The chart is wrapped with a false flag and the account's savings family, which may be
        // null.
        return SavingFamilyItem(historyItem, false, accountItem?.family)
    }

    /**
     * Builds the full row list for one tab. Each branch creates its presenter if missing, records
     * it in tabCache, and asks it for rows. A missing presenter, for example with no account set,
     * leaves only the prepended rows.
     */
    private suspend fun loadTabContent(tabInfoModel: AccountTabEntry): List<Any> {
        var result: MutableList<Any> = ArrayList()

        when (tabInfoModel.index) {
            // BALANCE TAB
            0 -> {
                if (balanceTab == null) ensureBalanceTab()
                val tab = balanceTab
                if (tab != null) {
                    // Keyed by selectedTabIndex, which selectTab has already set to this entry's
                    // index, so the key and the entry agree.
                    tabCache[selectedTabIndex] = tab
                    result = tab.load().toMutableList()
                }
            }

            // FORECAST
            1 -> {
                if (forecastTab == null) ensureForecastTab()
                val tab = forecastTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    // Once a find has brought the account's upcoming transactions, its rows, from the account
                    // read again (the reload that onBankAccountRefreshed asks when their forecast is computed);
                    // before, the find (it posts its loading row): a find on every reload never ended.
                    if (upcomingTransactionManager.upcomingByAccount.containsKey(tab.account?.id)) {
                        (getAccountItems.getAccount(tab.account?.id) as? AccountItem)?.let { tab.account = it }
                        result = tab.buildForecastItems().toMutableList<Any>()
                    } else tab.findRecurringTransaction()
                    // When the find is started instead, result is still empty here. tabItems is
                    // cleared, and the selection later posts this tab's empty text, "".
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
                    result = tab.buildLoanDetails().toMutableList()
                }
            }

            // INVESTMENTS
            3 -> {
                if (investmentsTab == null) ensureInvestmentsTab()
                val tab = investmentsTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    // listOfNotNull turns a null account id into an empty id list, so the filter
                    // gets no ids.
                    val wealth = wealthRepository.filterByAccountIds(listOfNotNull(tab.accountId))
                    // performNow on the filtered wealth decides between the plain mapper and the
                    // mapper that groups by management type.
                    val items: List<IWealthItem> = if (tab.showInvestmentsUseCase.performNow(wealth)) {
                        tab.investmentsMapper.map(wealth)
                    } else {
                        tab.byManagementTypeMapper.map(wealth)
                    }
                    // The new rows are stored on the tab while its previous page kind is kept, or
                    // 0 on first load.
                    tab.currentPage = ItemHolder(items, tab.currentPage?.kind ?: 0)
                    result = items.toMutableList<Any>()
                }
            }

            // AVAILABILITY
            4 -> {
                if (availabilitiesTab == null) ensureAvailabilitiesTab()
                val tab = availabilitiesTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    // For this tab, title holds the account id, as set in ensureAvailabilitiesTab.
                    val wealth = wealthRepository.filterByAccountIds(listOfNotNull(tab.title))
                    var items: List<Any> = tab.mapper.map(wealth)
                    // The mapping runs first, and for a non-premium user its rows are then
                    // replaced by a single premium upsell row.
                    if (!isUserPremium()) {
                        items = arrayListOf(WealthPremiumItem(res.getString(R.string.wealth_premium_availabilities)))
                    }
                    tab.tabState = ItemHolder(items, tab.tabState?.kind ?: 0)
                    result = items.toMutableList()
                    AccountTabsBuilder().withSelection(selectedTabIndex, tabsInfoModel)
                }
            }

            // ALLOCATION
            5 -> {
                if (allocationTab == null) ensureAllocationTab()
                val tab = allocationTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    // The slices are computed for every user, but only a premium user sees them
                    // mapped. Everyone else gets one upsell row.
                    val slices: List<PieChartSlice> = tab.sliceUseCase.performNow(
                        wealthRepository.filterByAccountIds(listOfNotNull(tab.title))
                    )
                    val items: List<Any> = if (isUserPremium()) {
                        tab.mapper.map(slices)
                    } else {
                        arrayListOf(WealthPremiumItem(res.getString(R.string.wealth_allocation_premium)))
                    }
                    tab.tabState = ItemHolder(items, tab.tabState?.kind ?: 0)
                    result = items.toMutableList()
                }
            }

            // WEALTH DETAILS
            6 -> {
                if (wealthDetailsTab == null) ensureWealthDetailsTab()
                val tab = wealthDetailsTab
                if (tab != null) {
                    tabCache[selectedTabIndex] = tab
                    val accountId = tab.title
                    // The account is looked up by the id kept in title. A null id or an unknown
                    // account gives an empty list, so the tab shows only its prepended rows.
                    val account = if (accountId != null) getAccountBalance.find(accountId) else null
                    val items: List<Tagged> = if (account != null) {
                        tab.mapper.map(account)
                    } else {
                        emptyList()
                    }
                    tab.tabState = ItemHolder(items, tab.tabState?.kind ?: 0)
                    result = items.toMutableList<Any>()
                }
            }

            // CREDIT CARD MODE (any other index)
            else -> {
                // Card tabs carry their card in creditCardInfo. An entry without a card id loads
                // nothing of its own.
                val info: AccountCreditCardInfo? = tabInfoModel.creditCardInfo
                val id = info?.id
                if (id != null) {
                    // One loader per card id, created on the first load and reused afterwards.
                    if (creditCardTabs[id] == null) ensureCreditCardTab(id)
                    val tab = creditCardTabs[id]
                    if (tab != null) {
                        tabCache[selectedTabIndex] = tab
                        result = tab.load().toMutableList()
                    }
                }
            }
        }

        // Add tab header info at position 0
        buildTabInfo()?.let { result.add(0, it) }
        // The account's action card above the tabs (the account sections: a message
        // for the account detail with its button); a savings account's sections (AccountItemLoader's)
        // also hold its history chart's period bar and chart, the one-week history first, then the period picked (kept in period)
        accountItem?.let { result.addAll(0, if (currentTabState !is Savings2) AccountTabsBuilder.tabActions(it).filterIsInstance<ActionCardItem>()
            else AccountDetailSections.buildSections(it, tabList ?: fetchBalanceHistory(AccountPeriod.ONE_WEEK).also { h -> tabList = h }, prefRepository).filter { s -> s !is AccountForecastItem }
                .map { s -> if (s is SavingFamilyItem) period?.let { p -> buildAccountTabModel(p) } ?: s else s }) }
        return result
    }

    /**
     * Creates the balance loader once, for the current account's id, wiring its collaborators from
     * the FeatureComponent.
     */
    fun ensureBalanceTab() {
        val item = accountItem
        if (item != null && balanceTab == null) {
            val tab = AccountTransactionLoader()
            // The graph must hold an FeatureComponent. Any other implementation fails this cast
            // with ClassCastException.
            val component = AppUtils.getAppComponent() as FeatureComponent
            tab.summaryProvider = component.categoriesRepositoryProvider.get()
            tab.getTransactionsMapper = component.provideGetTransactionsMapper()
            tab.loadMoreTransactions = component.createPreferencesRepository()
            tab.getTransactions = component.createTransactionsApi()
            tab.accountId = item.id
            balanceTab = tab
        }
    }

    /**
     * The presenter is built only when an account id exists. Its title carries that id, which
     * loadTabContent uses to filter the wealth data, and its lifecycleHandle is the shared state.
     */
    fun ensureAllocationTab() {
        if (allocationTab == null) {
            if (accountItem?.id != null) {
                val tab = AllocationTabPresenter()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.resourceProvider = component.resourceProvider.get()
                tab.mapper = AllocationTabMapper()
                tab.sliceUseCase = CreatePieChartSliceFromInvestmentUseCase(component.resourceProvider.get())
                tab.pieMapper = component.trackerProvider.get()
                tab.getConnectionProvider = component.createReturnFilter()
                tab.accountFinder = component.provideGetAccountById()
                tab.lifecycleHandle = getLiveState()
                tab.chartData = wealthRepository
                // The premium checker is handed to the tab as its presenter field.
                tab.presenter = isUserPremium
                tab.title = accountItem?.id
                allocationTab = tab
            }
        }
    }

    fun ensureAvailabilitiesTab() {
        if (availabilitiesTab == null && accountItem?.id != null) {
            // This local res is the component's resource provider and shadows the injected field
            // of the same name inside this method.
            val res = (AppUtils.getAppComponent() as FeatureComponent).resourceProvider.get()
            availabilitiesTab = AvailabilitiesTabPresenter().apply {
                mapper = AvailabilitiesTabMapper(res, GetPocketsByConditionAndAvailabilityDateUseCase(res))
                resourceProvider = res
                lifecycleHandle = getLiveState()
                title = accountItem?.id
            }
        }
    }

    /**
     * The account's tabs by its kind (the rules of LoadAccountDetails), every
     * tab presenter made first (the rows' adapter takes them), then the default tab selected: a loan
     * shows its details (2); a savings account holding investments, unless liquid, its investments
     * (3, selected), availabilities (4, with pockets) and allocation (5), then its balance (0) and
     * details (6); a checking account its balance, its forecast (1) when included, a tab per card
     * (10 on), the forecast or the argument's card selected when asked.
     */
    fun openTabs(argument: AccountDetailsArgument, item: AccountItem) {
        // Every presenter is built up front, whatever the account kind, so any tab selected later
        // finds its presenter ready. Each one is still skipped if accountItem is unset.
        ensureBalanceTab(); ensureForecastTab(); ensureSummaryTab(); ensureInvestmentsTab()
        ensureAvailabilitiesTab(); ensureWealthDetailsTab(); ensureAllocationTab(); ensureCardActions()
        // The account's investments decide the savings layout below.
        val investments = wealthRepository.filterByAccountIds(listOfNotNull(item.id))
        // The when has no else, so it covers all three argument kinds. A savings account with
        // investments, some having pockets, gets [3, 4, 5, 0, 6]. Without pockets it gets [3, 5,
        // 0, 6], and a liquid or empty one gets [0, 6]. A checking account in the forecast gets
        // [0, 1]. The list is never empty, so tabs.first() below has an entry.
        val ids = when (argument) {
            is Loan2 -> listOf(2)
            is Savings2 -> if (investments.isEmpty() || item.family == AccountSavingFamily.LIQUID) listOf(0, 6)
                else listOfNotNull(3, 4.takeIf { investments.any { it.pockets?.isNotEmpty() == true } }, 5, 0, 6)
            is Checkings -> listOfNotNull(0, 1.takeIf { item.forecastDetailInfo?.userHasIncludedInForecast == true })
        }
        // Only a checking account gets card tabs. For example, two cards become entries 10 and 11
        // after the fixed ones.
        val cards = if (argument is Checkings) item.creditCardInfo.orEmpty() else emptyList()
        val tabs = ids.map { AccountTabEntry(it, item, null, false) } +
            cards.mapIndexed { i, card -> AccountTabEntry(10 + i, item, card, false) }
        tabsInfoModel.addAll(tabs)
        // The account's rows reload once its connection is updated (ActionDispatcher kind 0).
        accountsRepository.removeListener(instanceId)
        accountsRepository.addListener(instanceId) { ActionDispatcher(this, 0)(it) }
        val checkings = argument as? Checkings
        // The selection priority is: the card tab matching the argument's creditCardId, then the
        // forecast tab if showForecast asks for it and the tab exists, then the first entry.
        selectTab(tabs.firstOrNull { checkings?.creditCardId != null && it.creditCardInfo?.id == checkings.creditCardId }
            ?: tabs.firstOrNull { checkings?.showForecast == true && it.index == 1 } ?: tabs.first(), 0)
    }

    /**
     * The forecast listener is cleared only when it is still this instance, so a newer detail
     * screen that registered itself is left in place.
     */
    override fun onCleared() {
        accountsRepository.removeListener(instanceId)
        if (upcomingTransactionManager.forecastListener === this) upcomingTransactionManager.forecastListener = null
    }

    /** The handler of the account's action card (its button), as LoadAccountDetails made it: it posts what the card asks for. */
    var transactionsHelper: DraroTiaPresenter? = null

    /**
     * Builds the action card handler once, sharing this view model's live state, viewModelScope
     * and disposable bag with it.
     */
    fun ensureCardActions() {
        if (transactionsHelper != null) return
        val component = AppUtils.getAppComponent() as FeatureComponent
        transactionsHelper = DraroTiaPresenter().apply {
            // The scheduler from the component must be a Scheduler or this cast throws.
            scheduler = component.schedulerProvider.get() as Scheduler
            hasBankConnectionRunning = component.provideBankConnectionsState()
            synchronizeBankConnection = component.createSynchronizeBankConnection()
            getUpdateCredentialInfo = component.provideChannelsOverview()
            getWebViewSessionId = WebViewSessionProvider(component.webViewServiceProvider.get() as WebViewServiceInterface)
            getProfessionalAccountWebViewUrl = ProfessionalAccountUrlBuilder(component.contentApiProvider.get() as ApiConfig)
            tracker = component.trackerProvider.get()
            state = liveState
            scope = viewModelScope
            subscriptions = disposables
        }
    }

    /**
     * The presenter is built only when an account id exists. accountId limits its wealth rows to
     * this account, and state is the shared LiveData.
     */
    fun ensureInvestmentsTab() {
        if (investmentsTab == null) {
            if (accountItem?.id != null) {
                val tab = InvestmentsViewModel()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.res = component.resourceProvider.get()
                tab.investmentsMapper = InvestmentsMapper(component.isUserPremium(), component.resourceProvider.get())
                tab.byManagementTypeMapper = InvestmentsByManagementTypeMapper(component.resourceProvider.get())
                tab.showInvestmentsUseCase = ShowInvestmentsUseCase(component.resourceProvider.get())
                tab.trackingOrigin = component.trackerProvider.get()
                tab.managementTypeLoader = component.provideGetAccountById()
                tab.state = getLiveState()
                tab.accountId = accountItem?.id
                investmentsTab = tab
            }
        }
    }

    /**
     * The forecast presenter starts in daily display and receives the account and
     * upcomingBehaviour as they are at creation. Later changes to those fields do not reach it.
     */
    fun ensureForecastTab() {
        if (forecastTab == null) {
            val item = accountItem
            if (item != null) {
                val tab = ForecastViewModel()
                val component = AppUtils.getAppComponent() as FeatureComponent
                tab.dialogRepository = component.sentinelProvider.get() as AnalyticsSentinel
                tab.userRepositoryInterface = component.userRepository()
                tab.forecastDetailMapper = component.provideForecastDetailMapper()
                tab.upcomingTransactionManager = component.upcomingTransactionManagerProvider.get()
                tab.res = component.resourceProvider.get()
                tab.saveTrackingOrigin = component.saveTrackingOrigin()
                tab.displayType = ForecastDisplayType.Daily
                tab.state = getLiveState()
                tab.account = item
                tab.upcomingBehaviour = upcomingBehaviour
                forecastTab = tab
            }
        }
    }

    /**
     * The loan details builder needs only resources and the account, and is created once per
     * account set.
     */
    fun ensureSummaryTab() {
        if (summaryTab == null) {
            val item = accountItem
            if (item != null) {
                val tab = LoanDetailsBuilder()
                tab.res = (AppUtils.getAppComponent() as FeatureComponent).resourceProvider.get()
                tab.accountItem = item
                summaryTab = tab
            }
        }
    }

    /**
     * Replaces any loader already stored for the card. loadTabContent calls it only when none
     * exists. The loader's accountId is the card id, not the account's.
     */
    fun ensureCreditCardTab(cardId: String) {
        val tabs = creditCardTabs
        val tab = AccountDetailTransactionLoader()
        val component = AppUtils.getAppComponent() as FeatureComponent
        tab.summaryProvider = component.categoriesRepositoryProvider.get()
        tab.getTransactionsMapper = component.provideGetTransactionsMapper()
        tab.loadMoreTransactions = component.createPreferencesRepository()
        tab.getTransactions = component.createTransactionsApi()
        tab.accountId = cardId
        tabs[cardId] = tab
    }

    /**
     * Sends one line chart event whose property is the period's label, then launches
     * selectTagPosition for the period.
     */
    fun trackPeriodChange(period: AccountPeriod) {
        val eventTracker = tracker
        val eventId = R.array.ViewLineChart
        val properties = HashMap<String, String>()
        // The labels follow the enum's ordinals. An ordinal above 7 throws
        // NoWhenBranchMatchedException before anything is tracked.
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
        properties[EditorHelpers.getStringById(PropertyKeys.tabsOriginKey)] = originTab
        eventTracker.track(eventId, CommonUtils.toTrackingProperties(properties))
        viewModelScope.launch {
            selectTagPosition(period)
        }
    }

    /** A period picked on the history chart: tracked, then the chart row rebuilt for it. */
    fun onPeriodSelected(period: AccountPeriod) = trackPeriodChange(period)

    /** The history chart's row for a period (selectTagPosition puts it in place). */
    suspend fun buildAccountTabModel(period: AccountPeriod): Tagged = buildBalanceHistory(period) as Tagged

    /** The row shown under a tab's header when the tab has nothing else (the tab's empty text). */
    fun tabTitle(): String = emptyMessage()

    fun getAccountById(accountId: String?) = getAccountBalance.find(accountId)

    fun getProviderFromBankConnectionId(bankConnectionId: String?) = getAccountDetails.getProvider(bankConnectionId)

    /** The list's sticky header is attached: the header state then shows the account's name and balance. */
    var switchEnabled: Boolean
        get() = showBalance
        set(value) {
            showBalance = value
        }

    /** The activity's header for the current state (after the sticky header came or went). */
    fun currentTabsState(): MenuUpdated? = buildHeaderState()?.let { MenuUpdated(it) }

    /**
     * Needs an account with an id, and builds the presenter once, keeping the id in title.
     */
    fun ensureWealthDetailsTab() {
        val item = accountItem ?: return
        val id = item.id
        if (id != null && wealthDetailsTab == null && accountItem?.id != null) {
            val tab = WealthDetailsTabPresenter()
            val component = AppUtils.getAppComponent() as FeatureComponent
            // The provider's repository must be the source AccountsRepository type or this cast
            // throws.
            tab.accountsRepository = component.accountsRepositoryProvider.get() as app.account.source.AccountsRepository
            tab.mapper = WealthDetailsTabMapper(component.accountsRepositoryProvider.get())
            tab.title = id
            wealthDetailsTab = tab
        }
    }

    /**
     * A null account or id yields an empty list without calling the use case.
     */
    suspend fun fetchBalanceHistory(period: AccountPeriod) =
        accountItem?.id?.let { getAccountBalanceHistoryById.getTransactionsForPeriod(it, period) }.orEmpty()

    override fun onBankAccountRefreshed(bankAccountId: String) {
        // Refreshes only when the selected tab's cached presenter is the forecast (the cache is keyed by tab
        // index: a detail opened straight on its forecast holds that tab alone).
        val shouldRefresh = tabCache[selectedTabIndex] is ForecastViewModel

        // The launched removeSelectedTab reselects the same forecast tab, so it loads again with
        // the account's refreshed data.
        if (bankAccountId == accountItem?.id && shouldRefresh) {
            viewModelScope.launch {
                removeSelectedTab()
            }
        }
    }

    /** A failed forecast computation changes nothing here: the forecast tab keeps what it shows. */
    override fun onComputeForecastError(bankAccountId: String?) {}

    // ---- Header State ----
    fun buildHeaderState(): AccountDetailsHeaderState? {
        // Builds the activity header. Without an account there is no header state.
        val item = accountItem ?: return null

        val name = if (showBalance) item.name else ""
        val detail = if (showBalance) FinancialValue(item.balance).toString() else ""
        // The forecast flag depends only on the selected index being 1.
        val isForecastTab = selectedTabIndex == 1

        val connection = item.bankConnectionId?.let { getBankConnection.findBankConnection(it) }
        // The refresh indicator is on only when the account's bank connection exists and its
        // status is exactly "RUNNING".
        val isRefreshing = connection?.status == "RUNNING"

        val connection2 = item.bankConnectionId?.let { getBankConnection.findBankConnection(it) }
        val logoUrl = connection2?.logoUrl

        return AccountDetailsHeaderState(
                item,
                detail,
                name,
                true,
                true,
                isForecastTab,
                isRefreshing,
                logoUrl
            )
    }

    /**
     * The unchecked cast holds because stateLazy only ever creates a MutableLiveData<Any>.
     */
    fun getLiveState(): MutableLiveData<Any> = stateLazy.value as MutableLiveData<Any>

    /**
     * Builds the header row for the current argument kind. It returns null when no state is set.
     */
    fun buildTabInfo(): DatedItem? {
        val state = currentTabState ?: return null
        val tabs = tabsInfoModel
        return when (state) {
            is Savings2 -> AccountTabsBuilder().withSelection(selectedTabIndex, tabs) as DatedItem?

            is Checkings -> {
                // A single checking tab becomes a plain tab item marked as selected. For zero tabs
                // there is no header.
                if (tabs.size == 1) {
                    val t = tabs[0]
                    AccountTabItem(AccountTabEntry(t.index, t.accountItem, null, true))
                } else if (tabs.size > 1) {
                    // Each entry is marked selected when it is the current tab or was already
                    // flagged. For example, entries 0, 1 and 10 with tab 10 selected and none
                    // flagged give false, false, true.
                    val updated = tabs.map { tab ->
                        AccountTabEntry(
                            tab.index,
                            tab.accountItem,
                            tab.creditCardInfo,
                            selectedTabIndex == tab.index || tab.selected
                        )
                    }
                    TabsHeaderItem(updated, selectedTabIndex)
                } else null
            }

            is Loan2 -> {
                // A loan has at least its entry 2 from openTabs, and the header shows the first
                // entry unselected.
                val t = tabs[0]
                AccountTabItem(AccountTabEntry(t.index, t.accountItem, null, false))
            }
        }
    }

    /**
     * Tracks a premium banner tap when a target is given. In every case it records the premium
     * origin and posts the premium dialog.
     */
    fun onPremiumClick(type: AdClickTarget?) {
        val origin = EventCategory.PREMIUM

        if (type != null) {
            val eventTracker = tracker
            val eventId = R.array.SubmitPremiumBanners
            val map = HashMap<String, String>()
            val originValue = res.getString(R.string.property_value_all_transactions)
            // The banner name follows the target's ordinal, and an ordinal above 5 throws before
            // anything is tracked.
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
            map[EditorHelpers.getStringById(PropertyKeys.originKey)] = originValue
            map[EditorHelpers.getStringById(PropertyKeys.nameKey)] = name
            eventTracker.track(eventId, CommonUtils.toTrackingProperties(map))
        }
        saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, origin)
        // setValue must run on the main thread, as LiveData requires.
        getLiveState().setValue(ShowPremiumDialog())
    }

    /**
     * Loads the selected tab again (the transactions banner's tap). The argument is not read: a
     * null one is all its callers pass.
     */
    fun reload(argument: Any?) {
        // With no tab entries, removeSelectedTab would have no entry to fall back to, so nothing
        // is done.
        if (tabsInfoModel.isNotEmpty()) removeSelectedTab()
    }

    /**
     * Forgets the selected tab's presenter in the cache and selects that tab again. It falls back
     * to the first entry when no entry has the current index, for example when it is still -1.
     */
    fun removeSelectedTab() {
        tabCache[selectedTabIndex] = null
        var current: AccountTabEntry? = null
        for (entry in tabsInfoModel) {
            if (entry.index == selectedTabIndex) {
                current = entry
                break
            }
        }
        val tab = current ?: tabsInfoModel.first()
        // Resetting to -1 makes selectTab's equality check pass for the same tab, so the content
        // is loaded again.
        selectedTabIndex = -1
        selectTab(tab, 0)
    }

    /**
     * Fills every lateinit collaborator from the FeatureComponent and registers this instance as
     * the forecast listener.
     */
    override fun inject(component: AppComponent?) {
        if (component != null) {
            val impl = component as FeatureComponent
            accountsRepository = impl.accountsRepositoryProvider.get()
            getBankConnection = impl.provideAccountsSource()
            getAccountItems = impl.provideGetAccountItems()
            getAccountDetails = impl.createReturnFilter()
            getTrackingOrigin = TrackingOriginReader(impl.orderedCacheProvider.get())
            getAccountBalance = impl.provideGetAccountById()
            upcomingTransactionManager = impl.upcomingTransactionManagerProvider.get()
            wealthRepository = impl.overviewRepositoryProvider.get() as InvestmentRepository
            prefRepository = impl.preferencesProvider.get()
            tracker = impl.trackerProvider.get()
            res = impl.resourceProvider.get()
            saveTrackingOrigin = impl.saveTrackingOrigin()
            getAccountBalanceHistoryById = AccountActionsUseCase(impl.accountsRepositoryProvider.get(), 9)
            isUserPremium = impl.isUserPremium()
            canCheckTransaction = impl.createTransactionsRepository()
            transactionsRepositoryInterface = impl.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface
            categoriesRepositoryInterface = impl.categoriesRepositoryProvider.get()
        }
        // This runs even for a null component, so upcomingTransactionManager must already hold a
        // value from an earlier inject or this line throws.
        upcomingTransactionManager.forecastListener = this
    }

    // ---- Tab Selection ----
    fun selectTab(tabInfoModel: AccountTabEntry, position: Int) {
        // Selecting the tab that is already selected does nothing. Otherwise the previous load is
        // cancelled and a new one starts.
        if (selectedTabIndex != tabInfoModel.index) {
            selectTabJob?.cancel()
            selectTabJob = viewModelScope.launch {
                selectedTabIndex = tabInfoModel.index
                // ensureActive throws CancellationException if a newer selection cancelled this
                // job while the load was running, so stale rows are not posted.
                tabItems = loadTabContent(tabInfoModel).also { ensureActive() }
                // The state receives either the row list or the selected tab's empty-state text.
                getLiveState().value = if (tabItems.isEmpty()) emptyMessage() else tabItems
            }
        }
    }

    /**
     * Sends one wealth view event carrying the given origin as its property.
     */
    fun trackWealthView(origin: String) {
        val eventTracker = tracker
        val eventId = R.array.ViewPremiumWealth
        val properties = HashMap<String, String>()
        properties[EditorHelpers.getStringById(PropertyKeys.originKey)] = origin
        eventTracker.track(eventId, CommonUtils.toTrackingProperties(properties))
    }
}
