/*
 * Declares one workflow screen for a budget subcategory view. Its state arrives as an RxJava
 * Observable of SubCategoryScreenData, and user actions go to the BudgetWorkflow passed in as the
 * event handler. The base WorkflowSingleScreen gets KEY, the stream and the handler together.
 * Events sets which callbacks that handler must answer, including the dates-range and
 * shortcut-dialog callbacks it inherits.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.model.CategorySelectedItemInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialogInterface
import piechart.PieSliceClickListener
import sentinels.PremiumDialogType
import cyvivio.SummaryFilter
import spending.DraviRoMessage
import io.reactivex.Observable

/**
 * The same BudgetWorkflow instance is handed to the base as the receiver of Events-typed
 * callbacks.
 */
class BudgetSubCategoryScreen(screenData: Observable<SubCategoryScreenData>, eventHandler: BudgetWorkflow) :
WorkflowSingleScreen<BudgetSubCategoryScreen.SubCategoryScreenData, BudgetSubCategoryScreen.Events>(KEY, screenData, eventHandler) {

    companion object {
        /**
         * This identifier is passed to the base constructor, so changing it changes how this
         * screen is keyed.
         */
        const val KEY = "BUDGET_SUB_CATEGORY"
    }

    /**
     * Every property has a default (null, false or DraviRoMessage.Unknown), so
     * SubCategoryScreenData() with no arguments is valid, and the generated copy can set just the
     * fields that changed.
     */
    data class SubCategoryScreenData(
        val title: String? = null,
        val slices: List<SummaryFilter>? = null,
        val drawableSlices: List<SummaryFilter>? = null,
        val selectedItemInfo: CategorySelectedItemInfo? = null,
        val totalAmount: Double? = null,
        val showIncome: Boolean? = null,
        val state: BudgetScreen.State? = null,
        val listViewModelInterface: CategoryViewModelInterface? = null,
        val datesRangeInfo: DatesRangeInfo? = null,
        val premiumDialogType: PremiumDialogType? = null,
        val indexItemChanged: Int? = null,
        val launchDraviRoMessage : Boolean = false,
        val draviRoMessage: DraviRoMessage = DraviRoMessage.Unknown,
        val openDatesRangeShortCutsDialog: Boolean = false,
        val closeDatesRangeShortCutsDialog: Boolean = false,

    )
    /**
     * Adds budget-specific callbacks on top of the two inherited interfaces, so an implementer
     * must supply all three sets.
     */
    interface Events : DatesRangeEvents, DatesRangeShortcutsDialogInterface {

        /**
         * Passes the clicked list position together with an optional pie-slice listener, which
         * callers may leave null.
         */
        fun onClickCategory(childAdapterPosition: Int, onClickSlicePieChart: PieSliceClickListener?)
        fun onBackPressed()
        fun onAddConnection()
        fun onSettingsClicked()
        fun onClickOnSelectedGroup()
        fun onSharedPreferenceChanged()
        fun onReceiveBroadcastMessage(action: String?, stringExtra: String?)
        fun onSliceChanged(index: Int)
        fun onSelectedView()
        fun onViewAttached()
        fun onCenterTextClicked(index: Int)
        fun onDraviRoAccessClicked()
        fun onViewsChanged()
    }
}
