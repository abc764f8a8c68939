package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets

/**
 * Base state interface for the financial assets screen.
 */
sealed interface FinancialAssetsState
