/*
 * Builds a detail row for each investment with GetFinancialDetailsInvestments, then keeps the rows
 * whose grouping value equals title. The key picks the grouping: asset category name, family name
 * or savings type; any other key gives an empty list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialDetailsInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.getInvestmentAssetCategoryName
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.getInvestmentByTitle
import com.pelnenex.domain.investments.Investment

class GetFinancialAssetsDetailsByInvestments(
    private val getFinancialDetailsInvestments: GetFinancialDetailsInvestments
) {

    fun performNow(investments: List<Investment>, title: String, key: String): List<FinancialDetailsInvestments> {
        val investmentsDetails = getFinancialDetailsInvestments.performNow(investments)
        return when {
            key == FinancialAssetsFilter.ACTIVE.id -> investmentsDetails.filter { title == getInvestmentAssetCategoryName(it.assetCategory) }
            // Rows whose account was not found have a null familyName, so they never match here.
            key == FinancialAssetsFilter.FAMILY.id -> investmentsDetails.filter { title == it.familyName }
            // A null savingsType counts as false, so rows without a savings type match when
            // getInvestmentByTitle(title) is false.
            key == FinancialAssetsFilter.TYPE.id -> investmentsDetails.filter { getInvestmentByTitle(title) == (it.savingsType ?: false) }
            else -> emptyList()
        }
    }

}
