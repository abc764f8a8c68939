package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview

/**
 * A class holding the different analysis item view types (ViewHolder) to be used by the
 * [AnalysisRecyclerViewAdapter] to determine a [RecyclerView.ViewHolder] to be displayed.
 */
internal class AnalysisItemViewType {

    /**
     * Values must stay distinct to tell holders apart; financial assets list the filled type
     * before the empty one, unlike the others.
     */
    companion object {
        const val HEADER = 0
        const val EMPTY_BUDGET = 1
        const val BUDGET = 2
        const val EMPTY_SAVINGS_CAPACITY = 3
        const val SAVINGS_CAPACITY = 4
        const val EMPTY_SPENDING_GOALS = 5
        const val SPENDING_GOALS = 6
        const val FINANCIAL_ASSETS = 7
        const val EMPTY_FINANCIAL_ASSETS = 8
    }
}
