/*
 * Backs a filters screen that chooses which bank accounts count toward a budget or savings chart
 * and which date range that chart covers. The chart type set by start picks which account flag
 * (includedInBudget or includedInSavings) and which trendsManager cache (periodCache or
 * recentStatsCache) the other methods use. Each user action rebuilds a flat list and pushes it as
 * a FiltersModel to the LiveData. The list holds a leading "all selected" BooleanValue, a
 * StringValue header per bank connection, and a ResultValue per account. One-shot signals such as
 * opening a dialog go through the same LiveData and replace the previous value. The methods rely
 * on the lateinit fields that inject sets, so inject has to run before start or any other call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeDialogState
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeMonthDialogInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeMonthType
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeUserInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialogInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.FiltersModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.RefreshFiltersModel
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult

import app.value.BooleanValue
import app.value.ResultValue
import app.value.StringValue

import app.lorsadex.AlvoLixViewModel

import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector

import app.account.model.BankAccount

import account.GetAccounts
import account.RefreshAccount

import app.transactions3.DatesRange

import basemodels.Tagged

import inclusion.ApiClient

import scheduling.Scheduler

import sentinels.PremiumDialogType

import user.UserRepository

import java.util.Date
import javax.inject.Inject

import kotlinx.coroutines.launch

class FiltersActivityViewModel : ViewModel(), Injector, DatesRangeShortcutsDialogInterface {

    /**
     * Stays budget until start replaces it. Most branches treat any value other than the budget
     * constant as savings, but getAccountSettings and initGlobalToggle test each constant
     * explicitly.
     */
    private var chartType = CHART_TYPE_BUDGET
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var userRepositoryInterface: UserRepository

    @Inject
    lateinit var trendsManager: TrendsManager
    @Inject
    lateinit var getDatesInitialInfo: ApiClient
    @Inject
    lateinit var scheduler: Scheduler

    @Inject
    lateinit var alvoLixServiceManager: AlvoLixViewModel
    @Inject
    lateinit var isUserIsAutorizedToUseDatesRange : IsUserIsAutorizedToUseDatesRangeUseCase

    @Inject lateinit var editBankAccount: RefreshAccount
    @Inject lateinit var getBankAccounts: GetAccounts

    /**
     * State of the "all accounts" switch: toggleAllBankAccounts flips it, and start and
     * toggleSingleBankAccount recompute it from the accounts.
     */
    private var forceAllSelected: Boolean = false
    private val model = MutableLiveData<FiltersModel>()

    fun modelLiveData(): LiveData<FiltersModel> {
        return model
    }

    /**
     * A null component leaves every field uninitialized, and a component that is not a
     * FeatureComponent makes the cast throw. The ApiClient is newly built around app.api() rather
     * than taken from a provider.
     */
    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            val app = appComponent as FeatureComponent
            FiltersActivityViewModel_MembersInjector.injectSession(this, app.sessionProvider.get() as Session)
            FiltersActivityViewModel_MembersInjector.injectUserRepositoryInterface(this, app.userRepositoryProvider.get())
            FiltersActivityViewModel_MembersInjector.injectTrendsManager(this, app.trendsManagerProvider.get() as TrendsManager)
            FiltersActivityViewModel_MembersInjector.injectGetDatesInitialInfo(this, ApiClient(app.api()))
            FiltersActivityViewModel_MembersInjector.injectScheduler(this, app.schedulerProvider.get() as Scheduler)
            FiltersActivityViewModel_MembersInjector.injectAlvoLixServiceManager(this, app.alvoLixServiceProvider.get())
            FiltersActivityViewModel_MembersInjector.injectIsUserIsAutorizedToUseDatesRange(this, app.provideIsUserIsAutorizedToUseDatesRangeUseCase())
            FiltersActivityViewModel_MembersInjector.injectEditBankAccount(this, app.provideAccountsRefresher())
            FiltersActivityViewModel_MembersInjector.injectGetBankAccounts(this, app.provideGetBankAccounts())
        }
    }

    /**
     * Replaces the LiveData value directly, so LiveData requires this to run on the main thread.
     */
    private fun doSettings(mBankAccountsSettings: List<Tagged>, datesRange: DatesRange?) {
        model.value = FiltersModel(
            RefreshFiltersModel(
                mBankAccountsSettings,
                datesRange
            )
        )
    }

    /**
     * Example: accounts A1 and A2 under connection X and B1 under Y give [BooleanValue,
     * StringValue(X), A1, A2, StringValue(Y), B1]. With switchForceAllSelected, the switch flips
     * and its new state is written into every account. Otherwise the switch is false only when
     * some account's flag is exactly false, so a null flag counts as selected here.
     */
    private fun getAccountSettings(switchForceAllSelected: Boolean): List<Tagged> {
        var accountSettings = true
        if (switchForceAllSelected) {
            forceAllSelected = !forceAllSelected
        }
        val mBankAccountsSettings = mutableListOf<Tagged>()
        var bankConnectionName = ""

        for (accountSettingsModel in filterAccounts()) {
            val account = accountSettingsModel.account

            // A header item starts each new bank connection
            if (account.bankConnectionName != bankConnectionName) {
                bankConnectionName = account.bankConnectionName ?: ""
                mBankAccountsSettings += StringValue(account.bankConnectionName)
            }

            if (switchForceAllSelected)
                account.setSelected(forceAllSelected)
            else {
                val isSelected = account.includedInBudget
                val isSelectedSaving = account.includedInSavings
                // && binds tighter than ||, so each chart type is checked only against its own
                // flag.
                if (isSelected == false && chartType == CHART_TYPE_BUDGET || isSelectedSaving == false && chartType == CHART_TYPE_SAVINGS) {
                    accountSettings = false
                }
            }
            mBankAccountsSettings += accountSettingsModel
        }
        // Inserted after the loop because its value is known only once every account has been
        // seen.
        mBankAccountsSettings.add(0, BooleanValue(if (switchForceAllSelected) forceAllSelected else accountSettings))
        return mBankAccountsSettings
    }

    /**
     * The constant passed to getFilteredAccounts depends on the chart type. Sorting by connection
     * name then account name keeps each connection's accounts contiguous, so getAccountSettings
     * emits one header per group; compareBy places null names first.
     */
    private fun filterAccounts(): List<ResultValue> {
        val accountsFilter =
            if (chartType == CHART_TYPE_BUDGET) 2 else 1
        val viewFilter = alvoLixServiceManager.viewFilter
        val filteredAccounts = getBankAccounts.getFilteredAccounts(
            accountsFilter,
            viewFilter
        )

        return filteredAccounts.filterNot {
            accountsFilter == 0 && it.type != AccountTypeV3.CASH_ACCOUNT
        }.sortedWith(compareBy<BankAccount>({ it.bankConnectionName }, { it.name })).map { ResultValue(it) }
    }

    companion object {

        private const val CHART_TYPE_BUDGET = "CHART_TYPE_BUDGET"
        private const val CHART_TYPE_SAVINGS = "CHART_TYPE_SAVINGS"
    }

    /**
     * This model carries only the dialog flag, so observers see it instead of the account list
     * until the next refresh.
     */
    fun onDatesRangesShortcutsClick() {
        model.value = FiltersModel(openDatesRangeShortCutsDialog = true)
    }

    /**
     * Sets the chart type first, because the toggle and the account list both read it.
     */
    fun start(chartType: String) {
        this.chartType = chartType

        forceAllSelected = initGlobalToggle()

        doSettings(getAccountSettings(false), chartDatesRange)
    }

    /**
     * When perform returns true, only the premium dialog model is emitted and the range is neither
     * loaded nor shown. Otherwise the range is loaded into the chart's cache and the list is
     * re-emitted with it.
     */
    override fun onDatesRangeShortcutsDialogSelected(datesRangeShortcutItem: DatesRangeShortcutItem) {
        if (isUserIsAutorizedToUseDatesRange.perform(datesRangeShortcutItem.datesRange)) {
            model.value = FiltersModel(premiumDialogType = PremiumDialogType.TRANSACTION_ANALYZE)
        } else {
            loadChartData(datesRangeShortcutItem.datesRange)

            doSettings(getAccountSettings(false), datesRangeShortcutItem.datesRange)
        }
    }

    override fun onDatesRangeShortcutsDialogClosed() {
        model.value = FiltersModel(closeDatesRangeShortCutsDialog = true)
    }

    /**
     * Budget charts load into periodCache; any other type loads into recentStatsCache.
     */
    private fun loadChartData(datesRange: DatesRange?) {
        // Without a range there is nothing to load.
        if (datesRange == null) return
        if (chartType == CHART_TYPE_BUDGET) {
            trendsManager.periodCache.loadForRange(datesRange)
        } else {
            trendsManager.recentStatsCache.loadForRange(datesRange)
        }
    }

    /**
     * Flips every account, stores each one, then re-emits using the cache's current range.
     */
    fun toggleAllBankAccounts() {
        val mBankAccountsSettings = getAccountSettings(true)

        storeModifications(mBankAccountsSettings)

        doSettings(mBankAccountsSettings, chartDatesRange)
    }

    /**
     * Items with tag 0 are cast to ResultValue, so this assumes only account entries carry that
     * tag. Each account gets its own coroutine, and doSettings runs without waiting for them to
     * finish.
     */
    private fun storeModifications(mBankAccountsSettings: List<Tagged>) {
        for (filterModel in mBankAccountsSettings) {
            if (filterModel.tag == 0) {
                val accountSettingsModel = filterModel as ResultValue
                viewModelScope.launch {
                    editBankAccount.update(accountSettingsModel.account)
                }
            }
        }
    }

    /**
     * Flips only the current chart's flag, then recomputes the switch from all accounts. The store
     * runs in the background while the list is rebuilt at once.
     */
    fun toggleSingleBankAccount(account: BankAccount) {
        account.setSelected(!account.isSelected())
        forceAllSelected = initGlobalToggle()

        viewModelScope.launch {
            editBankAccount.update(account)
        }

        doSettings(getAccountSettings(false), chartDatesRange)
    }

    /**
     * Builds the months a picker may offer. It steps month by month from the first day of
     * startData's month through the current month. When startEnabled is known, it keeps only
     * months after the month before startEnabled, which means startEnabled's month onward.
     * Example: startData five months back gives monthsBetween 5, so six months are generated
     * before filtering. Without startData, mapNotNull yields an empty list.
     */
    private fun sendDatesRangeDialog(datesRange: DatesRange?, getDatesInitialInfoResult: GetDatesInitialInfoResult, type: DatesRangeMonthType) {
        var minPelnenexDate: PelnenexDate? = null
        if (getDatesInitialInfoResult.startData != null && getDatesInitialInfoResult.startEnabled != null) {
            minPelnenexDate = DateUtils.addMonths(PelnenexDate(getDatesInitialInfoResult.startEnabled!!.year, getDatesInitialInfoResult.startEnabled!!.month, 1), -1)
        }

        val localDate = DateUtils.getPelnenexDate(Date())
        val maxPelnenexDate = PelnenexDate(localDate!!.year, localDate.month, 1)

        var minLienxoDate: PelnenexDate? = null

        if (getDatesInitialInfoResult.startData != null) {
            minLienxoDate = PelnenexDate(getDatesInitialInfoResult.startData!!.year, getDatesInitialInfoResult.startData!!.month, 1)
        }

        val monthsBetween = DateUtils.monthSpan(minLienxoDate, maxPelnenexDate)
        val availableDates = (0..monthsBetween).mapNotNullTo(arrayListOf()) {
            minLienxoDate?.let { minLienxoDate -> DateUtils.addMonths(minLienxoDate, it) }
        }.filter {
            minPelnenexDate == null || it > minPelnenexDate
        }.filter {
            // A start month may not pass the current end, and an end month may not precede the
            // current start.
            if (type === DatesRangeMonthType.START) {
                it.compareTo(datesRange?.endDate) <= 0
            }
            else {
                it.compareTo(datesRange?.startDate) >= 0
            }
        }

        val userInfo = DatesRangeUserInfo(availableDates, type, datesRange)
        model.value = FiltersModel(datesRangeInfo = DatesRangeInfo(userInfo))
    }

    /**
     * Writes the picked month into the given range object itself, then loads the chart and
     * refreshes the list; a null range does nothing.
     */
    fun loadRangeIntoModel(type: DatesRangeMonthType, pickedDate: PelnenexDate, range: DatesRange?) {
        if (range == null)
            return

        if (type === DatesRangeMonthType.START) {
            range.startDate = pickedDate
        } else {
            range.endDate = pickedDate
        }

        loadChartData(range)

        doSettings(getAccountSettings(false), range)
    }

    /**
     * True only when every filtered account's flag is exactly true, so null counts as unselected,
     * and an empty account list gives true.
     */
    private fun initGlobalToggle(): Boolean {
        var accountSettings = true

        for (accountSettingsModel in filterAccounts()) {
            val account = accountSettingsModel.account

            if (chartType == CHART_TYPE_BUDGET && account.includedInBudget != true || chartType == CHART_TYPE_SAVINGS && account.includedInSavings != true) {
                accountSettings = false
            }
        }
        return accountSettings
    }

    /**
     * Uses the initial info cached on trendsManager when present. Otherwise it fetches it once and
     * caches it so later calls skip the request. After the fetch, a model with only the type is
     * emitted before the dialog data. Any throwable, including a null result hitting !!, emits an
     * UPDATE state with empty lists instead.
     */
    fun getDatesRangeData(type: DatesRangeMonthType) {
        val initialInfo = trendsManager.initialInfo
        if (initialInfo == null) {
            viewModelScope.launch {
                try {
                    val getDatesInitialInfoResult = getDatesInitialInfo.api.sendCr(GetDatesInitialInfoAction())

                    trendsManager.initialInfo = getDatesInitialInfoResult

                    model.value = FiltersModel(datesRangeInfo = DatesRangeInfo(type = type))

                    sendDatesRangeDialog(chartDatesRange, getDatesInitialInfoResult!!, type)
                } catch (throwable: Throwable) {
                    val datesRangeMonthDialogInfo = DatesRangeMonthDialogInfo(DatesRangeDialogState.UPDATE, mutableListOf(), mutableListOf())

                    model.value = FiltersModel(datesRangeInfo = DatesRangeInfo(datesRangeMonthDialogInfo = datesRangeMonthDialogInfo, type = type))
                }
            }
        } else {
            sendDatesRangeDialog(chartDatesRange, initialInfo, type)
        }
    }

    /**
     * Read afresh on each access from the cache that matches the chart type, so it follows
     * whatever loadChartData last stored.
     */
    private val chartDatesRange: DatesRange?
        get() {
            val datesRange: DatesRange?
            if (chartType == CHART_TYPE_BUDGET) {
                datesRange = trendsManager.periodCache.dateRange
            } else {
                datesRange = trendsManager.recentStatsCache.dateRange
            }
            return datesRange
        }

    /**
     * True only when the range's start comes before startEnabled; a missing initial info, range or
     * start gives false.
     */
    private fun ifDateIsDisable(datesRange: DatesRange?): Boolean {
        val startEnabled = trendsManager.initialInfo?.startEnabled ?: return false
        return datesRange?.startDate?.let { it < startEnabled } ?: false
    }

    /**
     * A null flag reads as not selected.
     */
    private fun BankAccount.isSelected(): Boolean {
        return (if (chartType == CHART_TYPE_BUDGET) includedInBudget else includedInSavings) ?: false
    }

    /**
     * Writes both the account flag and originalAccountInfo so the two agree.
     */
    private fun BankAccount.setSelected(isSelected: Boolean) {
        if (chartType == CHART_TYPE_BUDGET) {
            includedInBudget = isSelected
            originalAccountInfo.isIncludedInBudget = isSelected
        }
        else {
            includedInSavings = isSelected
            originalAccountInfo.isIncludedInSavings = isSelected
        }
    }

    fun isBudgetType() = chartType == CHART_TYPE_BUDGET
}
