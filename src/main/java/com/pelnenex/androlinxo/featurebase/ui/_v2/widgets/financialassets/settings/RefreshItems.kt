/*
 * Asks the view to redraw the rows at these item indices.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings

class RefreshItems(val indexes: List<Int>): FinancialAssetsState
