/*
 * Defines the budget tab's screen contract: it passes KEY, a stream of nullable BudgetScreenData
 * and a BudgetWorkflow to WorkflowSingleScreen. Events lists the callbacks the budget tab reports,
 * such as taps on pie slices, the settings icon and tabs, plus broadcasts. BudgetScreenData
 * carries the slices, selection, total, dates range and dialog flags. State names the loading,
 * loaded and empty modes the screen can be in.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.model.CategorySelectedItemInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialogInterface
import io.reactivex.Observable
import piechart.PieSliceClickListener
import sentinels.PremiumDialogType
import cyvivio.SummaryFilter
import spending.DraviRoMessage

/**
 * BudgetScreen is the root class:
 * contains the nested screen data, events and states of the budget tab
 */
class BudgetScreen(screenData: Observable<BudgetScreen.BudgetScreenData?>, eventHandler: BudgetWorkflow) :
    WorkflowSingleScreen<BudgetScreen.BudgetScreenData?, BudgetScreen.Events>(KEY, screenData, eventHandler) {
    /**
     * Events extends both dates-range interfaces, so any implementer must also provide their
     * callbacks alongside the budget ones listed here.
     */
    interface Events : DatesRangeEvents, DatesRangeShortcutsDialogInterface {
        fun onViewAttached()
        fun onSelectedView()

        //main navigation bar back pressed
        fun onMainNavigationBarBackPressed()

        fun onAddConnection()

        fun onViewsChanged()

        //listener pieChart
        fun onClickCategory(
            tappedSlice: Int,
            listener: PieSliceClickListener?
        )

        // listener click on header group
        fun onClickOnSelectedGroup()

        // slice view changed
        fun onSliceChanged(newIndex: Int)

        //listener that handle center text tap detection
        fun onCenterTextClicked(indexSlice: Int)

        // clicked settings icon
        fun onSettingsClicked()

        fun onSharedPreferenceChanged()

        //broadcast
        fun onReceiveBroadcastMessage(action: String?, data: String?)

        // handled when receive a tab selected
        fun onTabSelected(tag: BudgetTabEnum)

        fun onDraviRoAccessClicked()
    }

    /**
     * Passed to onTabSelected to tell which of the two tabs, expenses or income, was chosen.
     */
    enum class BudgetTabEnum {
        Expenses,
        Income,
    }

    /**
     * Every field has a default, so BudgetScreenData() is a valid all-empty instance. State is the
     * only var, so it can be reassigned on an existing instance, and as a data class property it
     * takes part in equals and copy.
     */
    data class BudgetScreenData(
        val slices: List<SummaryFilter>? = null,
        val drawableSlices: List<SummaryFilter>? = null,
        val selectedItemInfo: CategorySelectedItemInfo? = null,
        val totalAmount: Double? = null,
        val showIncome: Boolean? = null,
        var state: State? = null,
        val listViewModelInterface: CategoryViewModelInterface? = null,
        val datesRangeInfo: DatesRangeInfo? = null,
        val premiumDialogType: PremiumDialogType? = null,
        val indexItemChanged: Int? = null,
        val draviRoMessage: DraviRoMessage? = null,
        val openDatesRangeShortCutsDialog: Boolean = false,
        val closeDatesRangeShortCutsDialog: Boolean = false,
    )


    /**
     * Because State is sealed, a when over it can be exhaustive across these five singleton
     * objects.
     */
    sealed class State {
        object Loading : State()
        object Loaded : State()
        object NoAccount : State()
        object NoData : State()
        object NoAccountInGroup : State()
    }
    companion object {
        /**
         * Handed to the WorkflowSingleScreen constructor as this screen's key.
         */
        const val KEY = "BUDGET"
    }
}
