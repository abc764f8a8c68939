/*
 * Shows a budget summary card with income and spending totals, a category pie chart and up to
 * three per-category detail rows. The init block inflates the layout, checks that each expected
 * child exists and has the expected type, and collects the views it updates later into a binding.
 * The public setters post their work to the view's message queue. The category setter negates the
 * amounts and sorts them once. It then sends that single ordered list to both the detail rows and
 * the pie chart, so the two always show the same order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.BudgetSummaryBinding
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import analysis.BudgetCategorySummary
import app.account.label.categoryColor
import cyvivio.SummaryFilter
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.CategoryPieGraphView
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import kotlin.math.min

class BudgetDetailsSummaryView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var binding: BudgetSummaryBinding

    init {
        // The layout is inflated without attaching it and is then added explicitly, so it becomes
        // this view's only direct child.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.analysis_budget_details_summary_layout, this, false)
        addView(layout)

        // Every view of the layout must be present, in layout order
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(layout, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(id)
            )

        requireChild(R.id.analysisBudgetDetailsCategoryPieChartContainer) as ConstraintLayout
        val placeHolder =
            requireChild(R.id.analysisBudgetDetailsCategoryPieGraphPlaceHolder) as ImageView
        val pieGraph =
            requireChild(R.id.analysisBudgetDetailsCategoryPieGraphView) as CategoryPieGraphView
        val firstSummary =
            requireChild(R.id.analysisBudgetDetailsFirstCategorySummaryView) as BudgetDetailsCategorySummaryView
        // Some lookups discard their result and only confirm that the view exists, or that it has
        // the cast type.
        requireChild(R.id.analysisBudgetDetailsMainSeparator)
        requireChild(R.id.analysisBudgetDetailsRevenuesAmountCenterGuideline) as Guideline
        val revenuesAmount =
            requireChild(R.id.analysisBudgetDetailsRevenuesAmountTextView) as AppCompatTextView
        requireChild(R.id.analysisBudgetDetailsRevenuesContainer) as ConstraintLayout
        requireChild(R.id.analysisBudgetDetailsRevenuesSpendingsSeparator)
        requireChild(R.id.analysisBudgetDetailsRevenuesTextView) as AppCompatTextView
        val secondSummary =
            requireChild(R.id.analysisBudgetDetailsSecondCategorySummaryView) as BudgetDetailsCategorySummaryView
        requireChild(R.id.analysisBudgetDetailsSpendingsAmountCenterGuideline) as Guideline
        val spendingsAmount =
            requireChild(R.id.analysisBudgetDetailsSpendingsAmountTextView) as AppCompatTextView
        requireChild(R.id.analysisBudgetDetailsSpendingsContainer) as ConstraintLayout
        requireChild(R.id.analysisBudgetDetailsSpendingsRevenuesContainer) as ConstraintLayout
        requireChild(R.id.analysisBudgetDetailsSpendingsTextView) as AppCompatTextView
        val thirdSummary =
            requireChild(R.id.analysisBudgetDetailsThirdCategorySummaryView) as BudgetDetailsCategorySummaryView
        val clickableLayout = requireChild(R.id.clickableConstraintLayout) as ConstraintLayout
        requireChild(R.id.topConstraintLayout) as ConstraintLayout
        // This cast requires the inflated root to be a CardContainerView; otherwise construction
        // fails.
        layout as CardContainerView

        // The arguments are passed by position, so their order must match the parameter order of
        // BudgetSummaryBinding.
        binding = BudgetSummaryBinding(
            placeHolder,
            pieGraph,
            firstSummary,
            revenuesAmount,
            secondSummary,
            spendingsAmount,
            thirdSummary,
            clickableLayout
        )
        // Disabling the pie graph means the chart only displays data and does not react to input.
        binding.pieGraph.isEnabled = false
    }

    fun setCategoriesSummaries(categoriesSummaries: List<BudgetCategorySummary>) {
        // Posting defers the update until the view's message queue runs it, so this call returns
        // before anything changes on screen.
        post {
            // We display detail for the first three categories only

            val sortedSummary = categoriesSummaries.map {
                // Negating turns negative spending amounts into positive values before the
                // descending sort. For example, -50 and -120 become 50 and 120, which sort to 120,
                // then 50.
                BudgetCategorySummary(
                    category = it.category,
                    summaryAmount = it.summaryAmount * -1
                )
            }.sortedByDescending { it.summaryAmount }

            displayMainCategoriesSummaries(sortedSummary)
            displayCategoriesPieChart(sortedSummary)
        }
    }

    fun setSpendingsSummary(spendingsSummary: Double?) {
        post {
            // A null total shows the placeholder string instead of a formatted amount.
            binding.textTwo.text = spendingsSummary?.let {
                FinancialValue(
                    it
                ).formatWithColorFormatting(AmountStyle.ColoredBoth)
            } ?: run { context.getString(R.string.analysis_amount_placeholder) }
        }
    }

    fun setIncomesSummary(incomesSummary: Double?) {
        post {
            // Incomes use ColoredExpense styling, while spendings use ColoredBoth.
            binding.textOne.text = incomesSummary?.let {
                FinancialValue(
                    it
                ).formatWithColorFormatting(AmountStyle.ColoredExpense)
            } ?: run { context.getString(R.string.analysis_amount_placeholder) }
        }
    }

    private fun displayCategoriesPieChart(categoriesDetails: List<BudgetCategorySummary>) {
        // An empty list shows the placeholder image instead of the graph. Slices are still
        // assigned below, so the graph gets an empty list.
        if (categoriesDetails.isEmpty()) {
            binding.pieGraph.visibility = GONE
            binding.placeHolder.visibility = VISIBLE
        } else {
            binding.pieGraph.visibility = VISIBLE
            binding.placeHolder.visibility = GONE
        }
        binding.pieGraph.innerRadiusRatio = 0.72f
        binding.pieGraph.centerInSlice = true

        with(binding.pieGraph) {
            slices = categoriesDetails.map { details ->
                SummaryFilter().apply {
                    categoryId = details.category.id
                    amount = details.summaryAmount
                    // Both colours are the category's colour.
                    color = details.category.categoryColor()
                    pieColor = details.category.categoryColor()
                }
            }
        }
    }

    /**
     * Display detail for the first three of the given list
     */
    private fun displayMainCategoriesSummaries(categoriesSummaries: List<BudgetCategorySummary>) {
        val categoriesSize = categoriesSummaries.size
        if (categoriesSize > 0) {
            // The range ends at min(3, size - 1). With five categories, indexes 0 to 3 are
            // visited, and index 3 maps to null below and is skipped, so at most three rows are
            // filled.
            for (i in 0..min(3, categoriesSize - 1)) {

                val view = when (i) {
                    0 -> binding.summaryOne
                    1 -> binding.summaryTwo
                    2 -> binding.summaryThree
                    else -> null
                }
                view?.setCategory(categoriesSummaries[i].category)
                view?.setSpendingAmount(
                    categoriesSummaries[i].summaryAmount,
                    categoriesSummaries[i].category.categoryColor()
                )
            }
        }

        // Clean extra views
        for (i in 0 until 3 - categoriesSize) {
            when (i) {
                0 -> binding.summaryThree.clear()
                1 -> binding.summaryTwo.clear()
                2 -> binding.summaryOne.clear()
            }
        }
    }
}
