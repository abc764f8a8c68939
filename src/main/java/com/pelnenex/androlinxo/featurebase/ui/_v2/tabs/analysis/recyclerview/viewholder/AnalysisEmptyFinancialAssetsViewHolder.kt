package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.DefaultMarker
import analysis.Marker

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView

/**
 * Takes a plain DefaultMarker and checks no reason. Every bind shows the no-accounts-selected
 * texts and positive button style.
 */
class AnalysisEmptyFinancialAssetsViewHolder(
    private val analysisEmptySpaceView: AnalysisEmptySpaceView
) : RecyclerView.ViewHolder(analysisEmptySpaceView) {

    private var analysisItem: Marker? = null

    init {
        // Set once per holder, since the icon never varies with the bound item.
        analysisEmptySpaceView.iconResId = R.drawable.ic_analyses_budget
    }

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((Marker?) -> Unit)?) {
        analysisEmptySpaceView.binding.constraintLayout.setClickAction {
            // Read at click time: the latest bound item, or null before the first show.
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [DefaultMarker].
     * @param analysisEmptyFinancialAssetsItem DefaultMarker
     */
    fun show(analysisEmptyFinancialAssetsItem: DefaultMarker) {
        analysisItem = analysisEmptyFinancialAssetsItem
        analysisEmptySpaceView.apply {
            title = context.getString(R.string.analysis_empty_space_no_accounts_selected_title)
            description = context.getString(R.string.analysis_empty_space_no_accounts_selected_description)
            setPositiveButtonStyle()
        }
    }
}
