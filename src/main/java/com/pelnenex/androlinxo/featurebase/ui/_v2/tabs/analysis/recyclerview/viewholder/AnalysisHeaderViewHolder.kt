/*
 * Fills an AnalysisHeaderView with an AnalysisHeaderItem's title and description. Unlike the other
 * holders here, it keeps no bound item and offers no click listener, so show is its only entry
 * point.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisHeaderItem

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisHeaderView

class AnalysisHeaderViewHolder(
    private val analysisHeaderView: AnalysisHeaderView
) : RecyclerView.ViewHolder(analysisHeaderView) {

    /**
     * Show an [AnalysisHeaderItem].
     * @param analysisHeaderItem AnalysisHeaderItem
     */
    fun show(analysisHeaderItem: AnalysisHeaderItem) {
        analysisHeaderView.apply {
            setTitle(analysisHeaderItem.title)
            setDescription(analysisHeaderItem.description)
        }
    }
}
