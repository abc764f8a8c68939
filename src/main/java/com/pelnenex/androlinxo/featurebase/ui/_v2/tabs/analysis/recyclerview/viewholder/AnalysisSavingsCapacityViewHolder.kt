/*
 * Shows a savings-capacity analysis row on a SavingsCapacitySummaryView. show records the item and
 * hands its savingsCapacitySummary to the view. The click lambda on the binding root reads the
 * recorded item when tapped, so setOnClickListener may be called before or after show.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

import analysis.AnalysisSavingsCapacityItem
import analysis.AnalysisItem

import views.setClickAction

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.savingscapacity.SavingsCapacitySummaryView

class AnalysisSavingsCapacityViewHolder(
    private val savingsCapacitySummaryView: SavingsCapacitySummaryView
) : RecyclerView.ViewHolder(savingsCapacitySummaryView) {

    private var analysisItem: AnalysisItem? = null

    /**
     * Set a click listener.
     * @param onClickListener called with the shown item
     */
    fun setOnClickListener(onClickListener: ((AnalysisItem?) -> Unit)?) {
        savingsCapacitySummaryView.binding.root.setClickAction {
            onClickListener?.invoke(analysisItem)
        }
    }

    /**
     * Show an [AnalysisSavingsCapacityItem].
     * @param savingsCapacityItem AnalysisSavingsCapacityItem
     */
    fun show(savingsCapacityItem: AnalysisSavingsCapacityItem) {
        analysisItem = savingsCapacityItem
        // The flag is passed as true on every bind and never varies with the item.
        savingsCapacitySummaryView.setMonthlyAmounts(
            savingsCapacityItem.savingsCapacitySummary,
            true
        )
    }
}
