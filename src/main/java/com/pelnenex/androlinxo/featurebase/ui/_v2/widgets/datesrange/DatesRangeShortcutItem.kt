/*
 * Wraps a DatesRange as a shortcut-dialog row, computing its name and month-year text once at
 * construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import app.account.label.DateRangeFormatter
import app.transactions3.DatesRange

class DatesRangeShortcutItem(val datesRange: DatesRange) : DatesRangeItem {

    var name: String? = ""
    var timeRange: String? = ""

    init {
        name = datesRange.displayName ?: ""
        // A null from the formatter becomes an empty string.
        timeRange = DateRangeFormatter.format(datesRange, "MMMM yyyy", "MMMM yyyy") ?: ""
    }

    override fun getTag() = DatesRangeItem.SHORTCUT_DIALOG_ROW
}
