/*
 * Binds an analysis list row to a summary view that shows how many spending goals exist and
 * whether any of them is over its goal. Taps on that view are forwarded along with the row's most
 * recently bound item.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisItem
import analysis.AnalysisSpendingGoalsItem
import spending.DraviRo

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.spendingGoals.SpendingGoalsSummaryView

class AnalysisSpendingGoalsViewHolder(private val spendingGoalsSummaryView: SpendingGoalsSummaryView) :
    RecyclerView.ViewHolder(spendingGoalsSummaryView) {
    /**
     * Stored so the click handler, which is registered separately from show, can pass on whichever
     * item was bound last. It stays null until show runs.
     */
    private var analysisItem: AnalysisItem? = null

    fun show(analysisSpendingGoalsItem: AnalysisSpendingGoalsItem) {
        analysisItem = analysisSpendingGoalsItem
        spendingGoalsSummaryView.setSpendingGoalsNumber(analysisSpendingGoalsItem.spendingGoalsSummary.spendingGoalsSummaries.size)
        // For an empty summary list the warning stays hidden, because any returns false.
        spendingGoalsSummaryView.setSpendingGoalsWarningVisibility(
            analysisSpendingGoalsItem.spendingGoalsSummary.spendingGoalsSummaries.any { (it as DraviRo).overGoal }
        )
    }

    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        // The item is read when the tap happens, not when the listener is set. A null listener
        // turns taps into no-ops.
        spendingGoalsSummaryView.setClickAction {
            onClickListener?.invoke(analysisItem)
        }
    }
}
