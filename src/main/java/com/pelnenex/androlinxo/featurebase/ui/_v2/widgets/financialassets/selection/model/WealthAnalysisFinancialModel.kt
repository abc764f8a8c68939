/*
 * One amount with its display title, the weight used for its pie slice, and its filter.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model

import app.dialog.FinancialValue

data class WealthAnalysisFinancialModel(
    val amount: FinancialValue,
    val title: String,
    val weight: Double,
    val filter: FinancialAssetsFilter
)
