/*
 * Two-value enum that DatesRangeMonthDialogInfo stores as its mode: CREATE or UPDATE.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

enum class DatesRangeDialogState {
    CREATE,
    UPDATE
}
