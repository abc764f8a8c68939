package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets

/**
 * State representing the financial assets settings screen.
 *
 * See [FinancialAssetsState] for more.
 */
object Settings : FinancialAssetsState
