/*
 * Describes the savings capacity screen. The screen takes a stream of immutable
 * SavingsCapacityScreenData snapshots and passes them, under KEY, to WorkflowSingleScreen together
 * with the workflow that handles user actions. Each new snapshot fully replaces the previous one.
 * The Events interface lists every action that the view can report back to the workflow.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import app.helpers.DisplayMode
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialogInterface
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import sentinels.PremiumDialogType
import io.reactivex.Observable

/**
 * The KEY handed to the superclass is the same key that SavingsCapacityViewFactory uses to choose
 * this screen's layout and component.
 */
class SavingsCapacityScreen(screenData: Observable<SavingsCapacityScreen.SavingsCapacityScreenData>, eventHandler: SavingsCapacityWorkflow) : WorkflowSingleScreen<SavingsCapacityScreen.SavingsCapacityScreenData, SavingsCapacityScreen.Events>(KEY, screenData, eventHandler) {

    /**
     * Events also inherits the dates range and shortcuts dialog callbacks, so one handler serves
     * the screen, its date range widget and the shortcuts dialog.
     */
    interface Events : DatesRangeEvents, DatesRangeShortcutsDialogInterface {
        fun onSelectedIndex(index: Int)
        fun onDisplayModeChanged()
        fun onSharedPreferenceChanged()
        fun onMainNavigationBarBackPressed()
        fun onClickOnSelectedGroup()
        fun onAddConnection()
        fun onViewAttached()
        fun onMonthlyAmountTap(monthlyAmount: GetTotalsAndCountsResult.MonthlyAmount)
        fun onSettingsClick()
    }

    /**
     * Every field defaults to null, so an empty header can be built before any totals or range
     * text are known.
     */
    data class SavingsCapacityHeader(val totalMonthlyAmount: Double? = null, val datesRange: String? = null, val averageSavingsCapacity: Double? = null)

    /**
     * A `when` over State that is used as an expression must cover all five objects.
     */
    sealed class State {
        object Loaded : State()
        object Loading : State()
        object NoAccount : State()
        object NoAccountInGroup : State()
        object NoData : State()
    }

    /**
     * Only displayMode has no default, so the smallest valid snapshot sets displayMode alone.
     */
    data class SavingsCapacityScreenData(
        val selectedIndex: Int? = null,
        val displayMode: DisplayMode,
        val monthlyAmounts: ArrayList<GetTotalsAndCountsResult.MonthlyAmount>? = null,
        val endDateInThisMonth: Boolean? = null,
        val savingsCapacityHeader: SavingsCapacityHeader? = null,
        val state: State? = null,
        val datesRangeInfo: DatesRangeInfo? = null,
        val premiumDialogType: PremiumDialogType? = null,
        val openDatesRangeShortCutsDialog: Boolean = false,
        val closeDatesRangeShortCutsDialog: Boolean = false
    )

    companion object {
        const val KEY = "SAVINGS_CAPACITY"
    }
}
