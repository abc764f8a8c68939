/*
 * Shows a mixed list of analysis items in a RecyclerView, one row per item, using nine row kinds.
 * getItemViewType sorts each item into a kind through the viewType extension, onCreateViewHolder
 * builds the matching custom view and holder, and onBindViewHolder casts the item at that position
 * back to its class and passes it to the holder's show. The caller owns two mutable properties:
 * the item list, which it must replace and then announce with a RecyclerView notify call, and the
 * click callback, which every non-header row forwards to.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview

import android.view.ViewGroup
import analysis.AnalysisBudgetItem
import analysis.AnalysisEmptyBudgetItem
import analysis.AnalysisEmptySavingsCapacityItem
import analysis.AnalysisEmptySpendingGoalsItem
import analysis.AnalysisHeaderItem
import analysis.AnalysisSavingsCapacityItem
import analysis.AnalysisSpendingGoalsItem
import analysis.AnalysisEmptyFinancialAssetsItem
import analysis.FinancialAssetsSummary
import analysis.AnalysisItem
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisBudgetViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisEmptyBudgetViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisEmptyFinancialAssetsViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisEmptySavingsCapacityViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisEmptySpendingGoalsViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisFinancialAssetsViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisHeaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisSavingsCapacityViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.viewholder.AnalysisSpendingGoalsViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisEmptySpaceView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.AnalysisHeaderView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails.BudgetDetailsSummaryView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.financialassets.FinancialAssetsSummaryView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.savingscapacity.SavingsCapacitySummaryView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.spendingGoals.SpendingGoalsSummaryView

/**
 * A row kind is spread over three places (the viewType extension, onCreateViewHolder and
 * onBindViewHolder), so adding a kind means touching all three together.
 */
class AnalysisRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values only need to be distinct, but 0 has a special role: both the viewType fallback
     * and the else branch of onCreateViewHolder produce a header row.
     */
    companion object {

        // viewType
        private const val VIEW_TYPE_HEADER = 0
        /**
         * Each section pairs an empty placeholder with a filled row, and here the empty one takes
         * the lower number.
         */
        private const val VIEW_TYPE_EMPTY_BUDGET = 1
        private const val VIEW_TYPE_BUDGET = 2

        private const val VIEW_TYPE_EMPTY_SAVINGS_CAPACITY = 3
        private const val VIEW_TYPE_SAVINGS_CAPACITY = 4

        private const val VIEW_TYPE_EMPTY_SPENDING_GOALS = 5
        private const val VIEW_TYPE_SPENDING_GOALS = 6

        /**
         * Financial assets reverse the pattern of the other pairs: the filled row is 7 and the
         * empty placeholder is 8.
         */
        private const val VIEW_TYPE_FINANCIAL_ASSETS = 7
        private const val VIEW_TYPE_EMPTY_FINANCIAL_ASSETS = 8

    }

    /**
     * Null means no rows: getItemCount reports 0 and nothing is bound. Assigning a new list does
     * not refresh the RecyclerView by itself.
     */
    var analysisItems: List<AnalysisItem>? = null
    /**
     * Read when the click happens, not when the holder is created, so setting or replacing it
     * later also affects rows that already exist. While it is null, clicks are dropped.
     */
    var onItemClickListener: ((AnalysisItem) -> Unit)? = null

    /**
     * Anything that is not one of the listed item types, including a null item, maps to
     * VIEW_TYPE_HEADER. An unexpected AnalysisItem subtype is therefore created as a header row and then
     * left unbound.
     */
    private val Any?.viewType get() =
        when (this) {
            is AnalysisEmptyBudgetItem -> VIEW_TYPE_EMPTY_BUDGET
            is AnalysisBudgetItem -> VIEW_TYPE_BUDGET
            is AnalysisEmptySavingsCapacityItem -> VIEW_TYPE_EMPTY_SAVINGS_CAPACITY
            is AnalysisSavingsCapacityItem -> VIEW_TYPE_SAVINGS_CAPACITY

            is AnalysisEmptySpendingGoalsItem -> VIEW_TYPE_EMPTY_SPENDING_GOALS
            is AnalysisSpendingGoalsItem -> VIEW_TYPE_SPENDING_GOALS

            is AnalysisEmptyFinancialAssetsItem -> VIEW_TYPE_EMPTY_FINANCIAL_ASSETS
            is FinancialAssetsSummary -> VIEW_TYPE_FINANCIAL_ASSETS
            else -> VIEW_TYPE_HEADER
        }

    /**
     * Counts the whole list, so a list of three items gives three rows whatever their classes.
     */
    override fun getItemCount() = analysisItems?.count() ?: 0
    /**
     * A null list turns the lookup into null.viewType, which is the header type. A position past
     * the end of a non-null list throws from get. For example, [AnalysisHeaderItem,
     * AnalysisBudgetItem] gives types 0 and 2.
     */
    override fun getItemViewType(position: Int) = analysisItems?.get(position).viewType

    /**
     * Chooses the branch by the holder's class rather than by view type, then fetches the item
     * again and casts it safely. If the item at that position no longer has the expected class,
     * for instance because the list was replaced without a notify, show is skipped and the
     * recycled row keeps whatever it showed before.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no else branch, so a holder of any class not listed here is left as it is.
        when (holder) {
            is AnalysisHeaderViewHolder -> {
                // Header holders are also created for unrecognised items, and those fail this
                // cast, so only real AnalysisHeaderItem rows reach show.
                val analysisHeader = analysisItems?.get(position) as? AnalysisHeaderItem
                analysisHeader?.let { holder.show(it) }
            }

            is AnalysisEmptySpendingGoalsViewHolder -> {
                val analysisEmptyDraviRo = analysisItems?.get(position) as? AnalysisEmptySpendingGoalsItem
                analysisEmptyDraviRo?.let {
                    holder.show(it)
                }
            }

            is AnalysisSpendingGoalsViewHolder -> {
                val analysisDraviRo = analysisItems?.get(position) as? AnalysisSpendingGoalsItem
                analysisDraviRo?.let {
                    holder.show(it)
                }
            }

            is AnalysisFinancialAssetsViewHolder -> {
                // FinancialAssetsSummary is itself the list item here, not a wrapper, matching the
                // type check in viewType.
                val analysisFinancialAssets = analysisItems?.get(position) as? FinancialAssetsSummary
                analysisFinancialAssets?.let {
                    holder.show(it)
                }
            }

            is AnalysisEmptyFinancialAssetsViewHolder -> {
                val analysisEmptyFinancialAssets = analysisItems?.get(position) as? AnalysisEmptyFinancialAssetsItem
                analysisEmptyFinancialAssets?.let {
                    holder.show(it)
                }
            }

            is AnalysisEmptyBudgetViewHolder -> {
                val analysisEmptyBudget = analysisItems?.get(position) as? AnalysisEmptyBudgetItem
                analysisEmptyBudget?.let {
                    holder.show(it)
                }
            }

            is AnalysisBudgetViewHolder -> {
                val analysisBudget = analysisItems?.get(position) as? AnalysisBudgetItem
                analysisBudget?.let {
                    holder.show(it)
                }
            }

            is AnalysisEmptySavingsCapacityViewHolder -> {
                val analysisEmptySavingsCapacity = analysisItems?.get(position) as? AnalysisEmptySavingsCapacityItem
                analysisEmptySavingsCapacity?.let {
                    holder.show(it)
                }
            }

            is AnalysisSavingsCapacityViewHolder -> {
                val analysisSavingsCapacity = analysisItems?.get(position) as? AnalysisSavingsCapacityItem
                analysisSavingsCapacity?.let {
                    holder.show(it)
                }
            }


        }
    }

    /**
     * Builds every view in code with a null attribute set, full parent width and content height.
     * Each non-header holder gets a lambda that receives a nullable item and forwards only
     * non-null items to onItemClickListener. Because the lambda looks up the property at click
     * time, one listener assignment serves holders created before and after it.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // All four empty placeholders use the same AnalysisEmptySpaceView class, so only the
            // holder class tells them apart, and that holder class decides which onBindViewHolder
            // branch binds them.
            VIEW_TYPE_EMPTY_BUDGET -> AnalysisEmptyBudgetViewHolder(AnalysisEmptySpaceView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_EMPTY_SAVINGS_CAPACITY -> AnalysisEmptySavingsCapacityViewHolder(AnalysisEmptySpaceView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_EMPTY_SPENDING_GOALS -> AnalysisEmptySpendingGoalsViewHolder(AnalysisEmptySpaceView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_EMPTY_FINANCIAL_ASSETS -> AnalysisEmptyFinancialAssetsViewHolder(AnalysisEmptySpaceView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            // The filled rows each get their own summary view class, paired one to one with their
            // holder.
            VIEW_TYPE_BUDGET -> AnalysisBudgetViewHolder(BudgetDetailsSummaryView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_SAVINGS_CAPACITY -> AnalysisSavingsCapacityViewHolder(SavingsCapacitySummaryView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_SPENDING_GOALS -> AnalysisSpendingGoalsViewHolder(SpendingGoalsSummaryView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            VIEW_TYPE_FINANCIAL_ASSETS -> AnalysisFinancialAssetsViewHolder(FinancialAssetsSummaryView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }).apply { setOnClickListener { item -> item?.let { onItemClickListener?.invoke(it) } } }
            else -> AnalysisHeaderViewHolder(AnalysisHeaderView(parent.context, null).apply {
                // The header holder gets no click listener, so header rows, and unrecognised items
                // shown as headers, never call onItemClickListener.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
                }
}
