package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate

import java.text.SimpleDateFormat
import java.util.Locale

import logging.AppLogger

/**
 * A simple model for the start-month or end-month item.
 */
class DatesRangeMonthItem(val source:PelnenexDate) : DatesRangeItem {
    /**
     * The date in String format to display on UI
     */
    var pelnenexDate: String? = ""

    /**
     * The text is formatted once, at construction, as month name and four-digit year in the
     * default locale.
     */
    init {
        this.pelnenexDate = source.run {
            try {
                SimpleDateFormat(
                    "MMMM yyyy", Locale.getDefault()
                ).format(DateUtils.getDate(source))
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught; it is logged before the fallback format
                // is tried.
                AppLogger.logException(
                    e, "ISE"
                )
                // Falls back to a full day format when the month pattern is rejected
                SimpleDateFormat(
                    "EEE d MMMM yyyy", Locale.getDefault()
                ).format(DateUtils.getDate(source))
            }
        }
    }

    /**
     * Every month item reports the month-row tag, unlike shortcut rows and the footer.
     */
    override fun getTag(): Int =
        DatesRangeItem.SHORTCUT_DIALOG_MONTH_ROW
}
