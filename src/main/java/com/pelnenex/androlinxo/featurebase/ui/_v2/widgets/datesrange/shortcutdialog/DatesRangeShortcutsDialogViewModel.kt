/*
 * Builds the list of date-range shortcuts for a chart's date dialog and publishes it, wrapped in a
 * UI state, through LiveData. init records the chart type and the custom label, then reads the
 * visible-history permission. It either reuses the initial info cached on TrendsManager or fetches
 * it through the API client in viewModelScope, showing Loading first. createShorcutsList assembles
 * preset ranges, appends the chart's current range, filters the ranges by the permission's month
 * count and may add a footer. The lateinit fields are filled by inject, which must run before
 * init, because reading an unset lateinit property throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model.DatesRangeShortcutsDialogModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model.DatesRangeShortcutsDialogModel.UIState
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult
import app.daterange.DateRanges
import app.transactions3.DatesRange
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import user.UserRepository
import app.text.CommonUtils
import scheduling.Scheduler
import inclusion.ApiClient
import java.util.ArrayList
import java.util.Date

class DatesRangeShortcutsDialogViewModel : ViewModel(), Injector {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var trendsManager: TrendsManager

    @Inject
    lateinit var getDatesInitialInfo: ApiClient

    @Inject
    lateinit var scheduler: Scheduler

    private val screenObserver = MutableLiveData<DatesRangeShortcutsDialogModel>()
    /**
     * Any value other than this exact string counts as an income or expense chart, so isBudgetType
     * returns false for it.
     */
    private var chartType: String = "CHART_TYPE_BUDGET"
    /**
     * Used as the label of the shortcut that repeats the chart's current range.
     */
    private var customPeriod: String = ""

    private fun isBudgetType(): Boolean {
        return chartType == "CHART_TYPE_BUDGET"
    }

    /**
     * Returns null when the selected cache holds no range; in that case no custom-period shortcut
     * is added.
     */
    private fun getChartDatesRange(): DatesRange? {
        return if (chartType == "CHART_TYPE_BUDGET") {
            trendsManager.periodCache.dateRange
        } else {
            trendsManager.recentStatsCache.dateRange
        }
    }

    private fun createShorcutsList(
        infos: GetDatesInitialInfoResult,
        historyPermission: PermissionInfo?
    ): ArrayList<DatesRangeItem> {
        val isIncomeOrExpenseType = !isBudgetType()
        val listDatesRange = ArrayList<DatesRange>()

        // Only budget charts get the this-month and last-month presets, and they come first in the
        // list.
        if (isBudgetType()) {
            listDatesRange.add(DateRanges.thisMonth())
            listDatesRange.add(DateRanges.lastMonth())
        }
        // The three-month preset is added even when infos.startData is null. The !! holds when
        // this runs from init, because both paths there leave trendsManager.initialInfo set to the
        // same object as infos.
        listDatesRange.add(
            DateRanges.monthsBackRange(
                trendsManager.initialInfo!!.startData,
                isIncomeOrExpenseType,
                3,
                R.string.date_range_last_three_months
            )
        )
        // The six-month, twelve-month and all-time presets need start data; without it only the
        // three-month preset (plus the budget presets) precede the custom entry.
        if (infos.startData != null) {
            listDatesRange.add(
                DateRanges.monthsBackRange(
                    trendsManager.initialInfo!!.startData,
                    isIncomeOrExpenseType,
                    6,
                    R.string.date_range_last_six_months
                )
            )
            listDatesRange.add(
                DateRanges.monthsBackRange(
                    trendsManager.initialInfo!!.startData,
                    isIncomeOrExpenseType,
                    12,
                    R.string.date_range_last_twelve_months
                )
            )
            val startDate = trendsManager.initialInfo!!.startData
            if (startDate != null) {
                // The all-time range runs from the start data to today's date.
                listDatesRange.add(
                    DatesRange(
                        startDate,
                        DateUtils.getPelnenexDate(Date()),
                        CommonUtils.getStringRes(R.string.date_range_all)
                    )
                )
            }
        }
        // The chart's current range is appended last under customPeriod, even if it equals one of
        // the presets.
        val currentDatesRange = getChartDatesRange()
        if (currentDatesRange != null) {
            listDatesRange.add(
                DatesRange(
                    currentDatesRange.startDate,
                    currentDatesRange.endDate,
                    customPeriod
                )
            )
        }

        // Drops every range reaching further back than the visible history allows;
        // without any permission info no range is kept.
        val listFilltered = listDatesRange.filterNot { datesRange ->
            if (historyPermission == null) return@filterNot true
            // A null permission value makes let return null, and null == true is false, so every
            // range is kept. For example, with a value of 6 and a start date whose monthSpan to
            // today is 12, 12 > 6 drops the range.
            historyPermission.value?.let { numberMonthPermission ->
                val today = PelnenexDate.today()
                val numberMonthEndDate = DateUtils.monthSpan(datesRange.endDate, today)
                val numberMonthstartDate =
                    DateUtils.monthSpan(datesRange.startDate, today)

                (numberMonthEndDate > numberMonthPermission && datesRange.endDate != null) ||
                        (numberMonthstartDate > numberMonthPermission && datesRange.startDate != null)
            } == true
        }

        val listItems = ArrayList<DatesRangeItem>()
        // Surviving ranges keep their order and each becomes a shortcut item.
        listFilltered.forEach { listItems.add(DatesRangeShortcutItem(it)) }

        // Footer shown when the visible history is limited to six months or less
        val permissionMonths = historyPermission?.value
        val footer: DatesRangeItem? =
            if (permissionMonths != null && permissionMonths.toInt() <= 6) {
                // The footer carries only the footer tag and always sits after every shortcut.
                object : DatesRangeItem {
                    override fun getTag(): Int =
                        DatesRangeItem.SHORTCUT_DIALOG_FOOTER
                }
            } else {
                null
            }

        footer?.let {
            listItems.add(it)
        }
        return listItems
    }

    fun init(
        chartType: String,
        customPeriod: String
       ) {
        this.chartType = chartType
        this.customPeriod = customPeriod
        // The permission is read again on each init call, so the filter uses its current value.
        val historyPermission = userRepository.getPermission(Feature.VisibleHistory)

        val initialInfo = trendsManager.initialInfo
        if (initialInfo == null) {
            // Loading is set synchronously before the coroutine starts, so observers see it before
            // any result.
            screenObserver.value = DatesRangeShortcutsDialogModel(UIState.Loading)
            viewModelScope.launch {
                try {
                    val infos = getDatesInitialInfo.api.sendCr(GetDatesInitialInfoAction())
                    // Caching the result lets later init calls take the synchronous branch without
                    // a request.
                    trendsManager.initialInfo = infos
                    screenObserver.value = DatesRangeShortcutsDialogModel(
                        UIState.Display,
                        createShorcutsList(infos, historyPermission)
                    )
                } catch (exception: Throwable) {
                    // Any Throwable, including one thrown while building the list, ends in the
                    // Error state with no items.
                    screenObserver.value = DatesRangeShortcutsDialogModel(UIState.Error)
                }
            }
        } else {
            // The cached path publishes Display at once and never emits Loading.
            screenObserver.value = DatesRangeShortcutsDialogModel(
                UIState.Display,
                createShorcutsList(initialInfo, historyPermission)
            )
        }
    }

    override fun inject(appComponent: AppComponent) {
        // An AppComponent that is not a FeatureComponent makes this cast throw ClassCastException.
        val component = appComponent as FeatureComponent
        DatesRangeShortcutsDialogViewModel_MembersInjector.injectUserRepository(this, component.userRepositoryProvider.get())
        DatesRangeShortcutsDialogViewModel_MembersInjector.injectTrendsManager(this, component.trendsManagerProvider.get() as TrendsManager)
        // A new ApiClient wrapping component.api() is created on every inject call.
        DatesRangeShortcutsDialogViewModel_MembersInjector.injectGetDatesInitialInfo(this, ApiClient(component.api()))
        DatesRangeShortcutsDialogViewModel_MembersInjector.injectScheduler(this, component.schedulerProvider.get() as Scheduler)
    }

    /**
     * Exposes the mutable holder only as read-only LiveData.
     */
    fun screenObserver(): LiveData<DatesRangeShortcutsDialogModel> {
        return screenObserver
    }
}
