/*
 * Callback contract whose implementers handle the shortcut click and previous or next month steps.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

interface DatesRangeEvents {
    fun onDatesRangeShortcutsClicked()
    fun onPreviousMonthSelected()
    fun onNextMonthSelected()
}
