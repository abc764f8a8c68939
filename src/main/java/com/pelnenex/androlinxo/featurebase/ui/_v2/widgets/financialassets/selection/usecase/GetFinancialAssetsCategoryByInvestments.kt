/*
 * Groups investments by asset category and turns each group into a weighted summary tagged with
 * the ACTIVE filter. Investments are first enriched through GetFinancialInvestments. One model is
 * then built for each distinct non-null category, in order of first appearance.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.WealthAnalysisFinancialModel
import com.pelnenex.domain.investments.Investment

class GetFinancialAssetsCategoryByInvestments(
    private val getFinancialInvestments: GetFinancialInvestments
) {
    fun performNow(
        investments: List<Investment>
    ): List<WealthAnalysisFinancialModel> {
        val financialInvestments = getFinancialInvestments.perform(investments)
        val assetCategories = financialInvestments
            .mapNotNull { it.assetCategory }
            .distinct()

        // Weight is the group's sum over the total of all investments, including those with no
        // category, so 300 out of 1000 gives 0.3. A zero total yields NaN or infinity, which
        // becomes 0.0.
        return assetCategories.map { assetCategory ->
            val assetsCategoryInvestments = financialInvestments
                .filter { it.assetCategory == assetCategory }
            WealthAnalysisFinancialModel(
                FinancialValue(
                    assetsCategoryInvestments.sumOf { it.valuation.amount },
                    assetsCategoryInvestments
                        .map { it.valuation.currency }
                        .firstOrNull() ?: "EUR"
                ),
                getInvestmentAssetCategoryName(assetCategory),
                (assetsCategoryInvestments.sumOf { it.valuation.amount } / financialInvestments.sumOf { it.valuation.amount }).takeIf { it.isFinite() } ?: 0.0,
                FinancialAssetsFilter.ACTIVE
            )
        }
    }
}
