/*
 * Describes the month dialog: a required CREATE or UPDATE mode, plus optional start and end item
 * lists, a selected range and scroll positions.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import app.transactions3.DatesRange

data class DatesRangeMonthDialogInfo(
    val mode: DatesRangeDialogState,
    val startDatesRangeItem: List<DatesRangeItem>? = null,
    val endDatesRangesItem: List<DatesRangeItem>? = null,
    val selectedDatesRange: DatesRange? = null,
    val startPositionToScrollTo: Int? = null,
    val endPositionToScrollTo: Int? = null,
)
