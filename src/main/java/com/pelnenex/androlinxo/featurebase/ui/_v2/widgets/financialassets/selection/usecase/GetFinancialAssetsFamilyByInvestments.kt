/*
 * Builds one weighted summary for each distinct non-null savings family, tagged with the FAMILY
 * filter, after enriching investments through GetFinancialInvestments. Investments whose account
 * was not found carry no family, so they are left out of the groups but still count in the total.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.WealthAnalysisFinancialModel
import com.pelnenex.domain.investments.Investment

class GetFinancialAssetsFamilyByInvestments(
    private val getFinancialInvestments: GetFinancialInvestments
) {
    fun performNow(
        investments: List<Investment>
    ): List<WealthAnalysisFinancialModel> {
        val financialInvestments = getFinancialInvestments.perform(investments)
        val savingsFamily = financialInvestments
            .mapNotNull { it.savingsFamily }
            .distinct()

        return savingsFamily.map { family ->
            val filteredInvestments = financialInvestments.filter { it.savingsFamily == family}

            // The title is the first member's family name, or an empty string when that is null.
            // The weight divides the group's amount by the overall total and falls back to 0.0
            // when the total is zero.
            WealthAnalysisFinancialModel(
                FinancialValue(
                    filteredInvestments.sumOf { it.valuation.amount },
                    filteredInvestments
                        .map { it.valuation.currency }
                        .firstOrNull() ?: "EUR"
                ),
                filteredInvestments.firstOrNull()?.familyName ?: "",
                (filteredInvestments.sumOf { it.valuation.amount } / financialInvestments.sumOf { it.valuation.amount}).takeIf { it.isFinite() } ?: 0.0,
                FinancialAssetsFilter.FAMILY
            )
        }
    }
}
