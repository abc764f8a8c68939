/*
 * Tracks the start and end month of a whole-month date range for DateRangeFragment, labels the
 * fragment's two buttons and turns the pair into selectedRange. setInitialRange must run first,
 * since it reads syncManager's initialInfo and fills the four month fields that refreshMonthRange
 * dereferences with !!. showStartMonth and showEndMonth each set one end and call
 * refreshMonthRange, which pulls the other end level when the two cross and otherwise stores
 * first-of-start to last-of-end. selectDate and updateOutOfRange test dates against
 * initialInfo.startEnabled to choose between returning the range to the fragment and opening its
 * search view.
 */
package app.daterange2

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import app.transactions3.DatesRange
import logging.AppLogger
import user.UserRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * PelnenexDate months run 1–12. `endMonth` (the start month) and `endMonthIndex` (the end month) hold
 * 0–11, Calendar-style.
 */
class DatePickerPresenter(view: BaseView?) : BasePresenter<BaseView?>(view), DateRangePresenter {
    @JvmField var featureRepository : UserRepository? = null
    @JvmField var selectable = false
    /**
     * Start of the day in initialInfo.startData at the current clock time, or the present moment
     * when startData is null; set only by setInitialRange.
     */
    @JvmField var minDateMillis = 0L
    /**
     * Current month name in the default locale plus the year; shown on a button while no range is
     * selected.
     */
    @JvmField var todayLabel: String? = null
    @JvmField var selectedRange: DatesRange? = null
    @JvmField var outOfRange = false
    @JvmField var startYear: Int? = null
    @JvmField var endYear: Int? = null
    @JvmField var endMonth: Int? = null
    @JvmField var endMonthIndex: Int? = null
    @JvmField var currentDate: PelnenexDate? = null
    @JvmField var syncManager: TrendsManager? = null

    /**
     * m is 1–12. Labels button2, stores the new start and lets refreshMonthRange move the end up
     * if it now lies earlier; if the "MMMM yyyy" pattern throws IllegalArgumentException the error
     * is logged and the day pattern is tried.
     */
    fun showStartMonth(m: Int, year: Int) {
        currentDate = PelnenexDate(year, m, 1)
        (view as DateRangeFragment).binding.button2.setText( try {
            SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(currentDate!!))
        }catch (e: IllegalArgumentException){
            AppLogger.log(e,"ISE");
            SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(currentDate!!))
        })
        startYear = year
        endMonth = m - 1
        refreshMonthRange(true)
    }
    /**
     * Uses the range's end date, falling back to its start date; with neither the text is null.
     */
    fun refreshTitle() {
        if(selectedRange != null) {
            val date = selectedRange!!.endDate ?: selectedRange!!.startDate
            (view as DateRangeFragment).binding.button1.text = try {
                if (date == null) null
                else SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
            } catch (e: IllegalArgumentException) {
                AppLogger.log(e, "ISE")
                SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
            } }
        else {
            (view as DateRangeFragment).binding.button1.text = todayLabel
        }
    }
    fun setInitialRange(dateRange: DatesRange?) {
        // Requires syncManager and its initialInfo to be set; startData months are 1–12, so one is
        // subtracted for Calendar.
        val startData = this.syncManager!!.initialInfo!!.startData
        val cal = Calendar.getInstance()
        if (startData != null)
            cal.set(startData.year,
                startData.month - 1,
                startData.day)
        minDateMillis = cal.timeInMillis

        val c = Calendar.getInstance()
        val date = c.time
        todayLabel = SimpleDateFormat("MMMM", Locale.getDefault()).format(date)+
                " "+c.get(Calendar.YEAR)

        // A missing end date makes the end equal the start, so the range covers just that month.
        if(dateRange != null && dateRange.startDate != null) {
            startYear = dateRange.startDate!!.year
            endMonth = dateRange.startDate!!.month-1
            endYear = dateRange.endDate?.year ?: startYear
            endMonthIndex = if (dateRange.endDate != null) dateRange.endDate!!.month - 1 else endMonth
            currentDate = dateRange.startDate
        }else{
            startYear = c.get(Calendar.YEAR)
            endMonth = c.get(Calendar.MONTH)
            endYear = c.get(Calendar.YEAR)
            endMonthIndex = c.get(Calendar.MONTH)
            currentDate = PelnenexDate(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH))

            val minDay = PelnenexDate(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH))
        }

        (view as DateRangeFragment).loadDateRangePresets()
    }
    fun updateSelectionView() {
        if(outOfRange) {
            (view as DateRangeFragment).showSearch()
        }else{
            selectedRange?.let { (view as DateRangeFragment).returnSelectedRange(it,selectable) }
        }
    }
    fun refreshSelectedLabel() {
        if(selectedRange != null) {
            val date = selectedRange!!.startDate
            (view as DateRangeFragment).binding.button2.text =
                if (date == null) null
                else try {
                    SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
                } catch (e: IllegalArgumentException) {
                    AppLogger.log(e, "ISE")
                    SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
                } }
        else{
            (view as DateRangeFragment).binding.button2.text = todayLabel
        }
    }
    /**
     * A null range is ignored. A range with no start date or one not below startEnabled is stored
     * and returned as selectable; an earlier one leaves selectedRange unchanged and opens the
     * search view.
     */
    fun selectDate(date: DatesRange?, setResult: Boolean) {
        if (date == null) return
        val startDate = date.startDate
        if(startDate == null || startDate >= syncManager!!.initialInfo!!.startEnabled!!) {
            selectedRange = date
            (view as DateRangeFragment).returnSelectedRange(date, true)
        }else
            (view as DateRangeFragment).showSearch()
    }
    /**
     * month is 1–12 and only the first day counts, so with startEnabled on the 15th of a month
     * that same month is out of range.
     */
    fun updateOutOfRange(month: Int, year: Int) {
        val d = PelnenexDate(year, month, 1)
        outOfRange = d < syncManager!!.initialInfo!!.startEnabled!!
    }
    fun refreshMonthRange(start: Boolean) {
        // Start later than end: the other end is moved to match. E.g. start set to March 2024
        // (endMonth 2) with end January 2024 (endMonthIndex 0) calls showEndMonth(3, 2024), whose
        // refreshMonthRange(false) finds both ends equal and stores 1 to 31 March 2024, so the
        // recursion goes only one step.
        if(startYear!! > endYear!! || (startYear == endYear && endMonth!! > endMonthIndex!!)) {
            if(start)
                showEndMonth(endMonth!! + 1, startYear!!)
            else
                showStartMonth(endMonthIndex!! + 1, endYear!!)
            return
        }
        val sDate = PelnenexDate(startYear!!, endMonth!!+ 1, 1)
        val eDate = PelnenexDate(endYear!!, endMonthIndex!! + 1, 1)
        val cal = Calendar.getInstance()
        cal.set(eDate.year, eDate.month - 1, 1)
        // The range ends on the last day of the end month: for February 2024 this gives 29.
        val max = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val endD = PelnenexDate(eDate.year, eDate.month, max)


        selectedRange = DatesRange(sDate, endD, null)
    }
    /**
     * Mirror of showStartMonth for the end: m is 1–12, button1 gets the label, a start later than
     * the new end is pulled back to it, and currentDate is not touched.
     */
    fun showEndMonth(m: Int, year: Int) {
        val date = PelnenexDate(year, m, 1)
        (view as DateRangeFragment).binding.button1.setText( try {
            SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
        }catch (e: IllegalArgumentException){
            AppLogger.log(e,"ISE");
            SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(DateUtils.getDate(date))
        })
        endYear = year
        endMonthIndex = m - 1
        refreshMonthRange(false)
    }
}
