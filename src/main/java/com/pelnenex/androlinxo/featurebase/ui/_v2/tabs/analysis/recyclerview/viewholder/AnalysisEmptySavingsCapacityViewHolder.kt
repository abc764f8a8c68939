/*
 * Shows an empty savings-capacity analysis row on an AnalysisEmptySpaceView with a fixed savings
 * icon. The holder keeps the last bound item in analysisItem: show writes it, and the lambda from
 * setOnClickListener reads it at click time. Whichever of the two runs first, a click reports the
 * latest bound item.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisEmptySavingsCapacityItem
import analysis.EmptySpaceReason
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView

class AnalysisEmptySavingsCapacityViewHolder(
    private val analysisEmptySpaceView: AnalysisEmptySpaceView
) : RecyclerView.ViewHolder(analysisEmptySpaceView) {

    private var analysisItem: AnalysisItem? = null

    init {
        // Set once at construction, not per bind, so each show changes only the texts and button
        // style.
        analysisEmptySpaceView.iconResId = R.drawable.ic_analyses_savings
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
     * Show an [AnalysisEmptySavingsCapacityItem].
     * @param analysisEmptySavingsCapacityItem AnalysisEmptySavingsCapacityItem
     */
    fun show(analysisEmptySavingsCapacityItem: AnalysisEmptySavingsCapacityItem) {
        analysisItem = analysisEmptySavingsCapacityItem
        analysisEmptySpaceView.apply {
            // A reason other than NO_ACCOUNTS_SELECTED falls into the empty branch and leaves the
            // view's current title and description in place.
            when (analysisEmptySavingsCapacityItem.reason) {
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
