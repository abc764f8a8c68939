/*
 * Analysis item pairing a pie chart with two text lines and optional categories.
 */
package analysis

import com.pelnenex.androlinxo.platypus3000.charts.pie.generic.PieChart

data class FinancialAssetsSummary(
    val view: PieChart,
    val topLine: FinancialAssetsLine,
    val bottomLine: FinancialAssetsLine,
    val categories: List<*>? = null,
) : AnalysisItem
