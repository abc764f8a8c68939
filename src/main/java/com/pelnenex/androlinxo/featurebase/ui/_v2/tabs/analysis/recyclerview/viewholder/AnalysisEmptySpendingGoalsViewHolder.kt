/*
 * Shows an empty spending-goals analysis row on an AnalysisEmptySpaceView with a fixed goals icon.
 * show stores the bound item before touching the view. The click lambda installed by
 * setOnClickListener reads that field when tapped, so a click reports the item of the most recent
 * bind, or null before any bind.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisEmptySpendingGoalsItem
import analysis.EmptySpaceReason
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView

class AnalysisEmptySpendingGoalsViewHolder(
    private val analysisEmptySpaceView: AnalysisEmptySpaceView
) : RecyclerView.ViewHolder(analysisEmptySpaceView) {

    private var analysisItem: AnalysisItem? = null

    init {
        analysisEmptySpaceView.iconResId = R.drawable.ic_analyses_goals
    }

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        analysisEmptySpaceView.binding.constraintLayout.setClickAction {
            // With a null listener the safe call makes a click do nothing.
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [AnalysisEmptySpendingGoalsItem].
     * @param analysisEmptySpendingGoalsItem AnalysisEmptySpendingGoalsItem
     */
    fun show(analysisEmptySpendingGoalsItem: AnalysisEmptySpendingGoalsItem) {
        analysisItem = analysisEmptySpendingGoalsItem
        analysisEmptySpaceView.apply {
            when (analysisEmptySpendingGoalsItem.reason) {
                // Only NO_SPENDING_GOALS_SUBSCRIBED sets the title and button style here; other
                // reasons leave the view untouched.
                EmptySpaceReason.NO_SPENDING_GOALS_SUBSCRIBED -> {
                    title = context.getString(R.string.analysis_empty_space_no_spending_goals_selected_title)
                    description = ""
                    setPositiveButtonStyle()
                }
                else -> {}
            }
        }
    }
}
