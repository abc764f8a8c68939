package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisBudgetItem
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails.BudgetDetailsSummaryView

/**
 * Analysis budget ViewHolder.
 * @param budgetDetailsSummaryView view.
 * @property shownItem AnalysisItem - the item shown by this ViewHolder.
 */
class AnalysisBudgetViewHolder(
    private val budgetDetailsSummaryView: BudgetDetailsSummaryView
) : RecyclerView.ViewHolder(budgetDetailsSummaryView) {

    private var shownItem: AnalysisItem? = null

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        // The item is read when the click happens, not when the listener is set. One listener
        // installed at creation keeps reporting whichever item was bound last, and null before the
        // first show.
        budgetDetailsSummaryView.binding.rootLayout.setClickAction {
            // With a null listener the click is still handled but does nothing.
            onClickListener?.invoke(shownItem)
        }
    }

    /**
     * Show an [AnalysisBudgetItem].
     * @param analysisBudgetItem AnalysisBudgetItem
     */
    fun show(analysisBudgetItem: AnalysisBudgetItem) {
        shownItem = analysisBudgetItem
        budgetDetailsSummaryView.apply {
            setCategoriesSummaries(analysisBudgetItem.categoriesSummaries)
            setIncomesSummary(analysisBudgetItem.incomesSummary)
            setSpendingsSummary(analysisBudgetItem.spendingsSummary)
        }
    }
}
