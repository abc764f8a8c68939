package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisEmptyFinancialAssetsItem
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView

/**
 * Takes a plain AnalysisEmptyFinancialAssetsItem and checks no reason. Every bind shows the no-accounts-selected
 * texts and positive button style.
 */
class AnalysisEmptyFinancialAssetsViewHolder(
    private val analysisEmptySpaceView: AnalysisEmptySpaceView
) : RecyclerView.ViewHolder(analysisEmptySpaceView) {

    private var analysisItem: AnalysisItem? = null

    init {
        // Set once per holder, since the icon never varies with the bound item.
        analysisEmptySpaceView.iconResId = R.drawable.ic_analyses_budget
    }

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        analysisEmptySpaceView.binding.constraintLayout.setClickAction {
            // Read at click time: the latest bound item, or null before the first show.
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [AnalysisEmptyFinancialAssetsItem].
     * @param analysisEmptyFinancialAssetsItem AnalysisEmptyFinancialAssetsItem
     */
    fun show(analysisEmptyFinancialAssetsItem: AnalysisEmptyFinancialAssetsItem) {
        analysisItem = analysisEmptyFinancialAssetsItem
        analysisEmptySpaceView.apply {
            title = context.getString(R.string.analysis_empty_space_no_accounts_selected_title)
            description = context.getString(R.string.analysis_empty_space_no_accounts_selected_description)
            setPositiveButtonStyle()
        }
    }
}
