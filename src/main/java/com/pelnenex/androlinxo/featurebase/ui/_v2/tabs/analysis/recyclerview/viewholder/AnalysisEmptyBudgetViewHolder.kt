/*
 * Shows an empty-budget analysis row on an AnalysisEmptySpaceView with a fixed budget icon. show
 * stores the item and fills the texts, while the click lambda set by setOnClickListener reads that
 * stored item only when it fires. So the two methods may be called in either order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisEmptyBudgetItem
import analysis.EmptySpaceReason
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView

class AnalysisEmptyBudgetViewHolder(
    private val analysisEmptySpaceView: AnalysisEmptySpaceView
) : RecyclerView.ViewHolder(analysisEmptySpaceView) {

    /**
     * Null until the first show, so a click before any bind passes null to the listener.
     */
    private var analysisItem: AnalysisItem? = null

    init {
        analysisEmptySpaceView.iconResId = R.drawable.ic_analyses_budget
    }

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        analysisEmptySpaceView.binding.constraintLayout.setClickAction {
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [AnalysisEmptyBudgetItem].
     * @param analysisEmptyBudgetItem AnalysisEmptyBudgetItem
     */
    fun show(analysisEmptyBudgetItem: AnalysisEmptyBudgetItem) {
        analysisItem = analysisEmptyBudgetItem
        analysisEmptySpaceView.apply {
            // Only NO_ACCOUNTS_SELECTED writes the title, description and button style; any other
            // reason changes nothing on the view.
            when (analysisEmptyBudgetItem.reason) {
                EmptySpaceReason.NO_ACCOUNTS_SELECTED -> {
                    title = context.getString(R.string.analysis_empty_space_no_accounts_selected_title)
                    description = context.getString(R.string.analysis_empty_space_no_accounts_selected_description)
                    setPositiveButtonStyle()
                }
                else -> {}
            }
        }
    }
}
