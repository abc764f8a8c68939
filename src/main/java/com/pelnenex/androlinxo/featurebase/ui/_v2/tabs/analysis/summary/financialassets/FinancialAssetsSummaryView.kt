/*
 * Fills a chart card layout with a financial assets summary, using only its second chart slot. The
 * view is created through the two-argument inflation constructor. setFinancialAssetsSummary then
 * copies the summary's chart view and its top and bottom lines into that slot, and clears its item
 * list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.financialassets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChartCardsBinding
import analysis.FinancialAssetsSummary
import com.pelnenex.androlinxo.featurebase.R
import ui.lines.Line

class FinancialAssetsSummaryView : ConstraintLayout {

    var binding: ChartCardsBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ChartCardsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFinancialAssetsSummary(financialAssets: FinancialAssetsSummary) {

        // A chart that is null or not a View is replaced by an empty ImageView, so the chart
        // slot always receives a View.
        binding.secondChart.chartView = financialAssets.view as? View
            ?: ImageView(binding.root.context)

        // Inside apply, title, detail and color resolve to the top line's own properties, so each
        // summary line is copied field by field into a new Line; the bottom line below follows the
        // same pattern.
        financialAssets.topLine.apply {
            binding.secondChart.topLine = Line(
                title = title,
                detail = detail,
                color = color,
            )
        }

        financialAssets.bottomLine.apply {
            binding.secondChart.bottomLine = Line(
                title = title,
                detail = detail,
                color = color,
            )
        }

        // This summary shows no item rows, and any items set earlier are replaced.
        binding.secondChart.items = emptyList()
    }
}
