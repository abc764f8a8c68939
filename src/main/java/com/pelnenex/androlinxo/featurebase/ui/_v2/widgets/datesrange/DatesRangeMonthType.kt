/*
 * Two-constant enum that separates the start side of a range from the end side.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

enum class DatesRangeMonthType { START, END }
