package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.FinancialAssetsSummary
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.financialassets.FinancialAssetsSummaryView

/**
 * Analysis Financial Assets ViewHolder.
 * @param financialAssetsSummaryView view.
 * @property analysisItem AnalysisItem - the item shown by this ViewHolder.
 */
class AnalysisFinancialAssetsViewHolder(
    private val financialAssetsSummaryView: FinancialAssetsSummaryView
) : RecyclerView.ViewHolder(financialAssetsSummaryView) {

    private var analysisItem: AnalysisItem? = null

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        // The item is read at click time. A listener set once keeps reporting the latest bound
        // summary, or null before any.
        financialAssetsSummaryView.binding.rootLayout.setClickAction {
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [FinancialAssetsSummary].
     * @param financialAssetsSummary FinancialAssetsSummary
     */
    fun show(financialAssetsSummary: FinancialAssetsSummary) {
        analysisItem = financialAssetsSummary
        financialAssetsSummaryView.setFinancialAssetsSummary(financialAssetsSummary)
    }
}
