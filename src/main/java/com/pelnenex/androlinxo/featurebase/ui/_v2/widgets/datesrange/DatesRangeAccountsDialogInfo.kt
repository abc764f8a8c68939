/*
 * Data class that holds one integer filter type and is compared by value.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

data class DatesRangeAccountsDialogInfo(
    val filterType: Int,
)
