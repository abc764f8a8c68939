/*
 * Holds a month list and its month type, with an optional range and title that default to null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import com.pelnenex.data.shared.client.PelnenexDate
import app.transactions3.DatesRange

data class DatesRangeUserInfo(
    val monthList: List<PelnenexDate>,
    val type: DatesRangeMonthType,
    val datesRange: DatesRange? = null,
    val title: String? = null
)
