/*
 * Marks the states the settings view model posts to its LiveData.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings

sealed interface FinancialAssetsState
