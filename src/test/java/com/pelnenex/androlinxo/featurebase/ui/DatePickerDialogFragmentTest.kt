/*
 * Each test builds a bare AppCompatActivity, configures and shows a DatePickerDialogFragment on
 * it, then reads its NumberPickers or clicks one of its buttons and checks what the Listener
 * recorded. The main looper is idled after showing and after each click, so the fragment
 * transaction, the dismissal and the listener calls have run before anything is asserted. The
 * expected years and days are computed from now, taken when the test instance is created.
 */
package com.pelnenex.androlinxo.featurebase.ui

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.PelnenexDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The day/month/year picker the upcoming
 * transaction screens open. Validate hands the shown date (months 1-based) to the caller, erase
 * clears it, cancel hands nothing; each closes the dialog. Only future dates can be picked when
 * the caller restricts to them; the age limits keep the years between 120 and 16 years ago.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerDialogFragmentTest {

    /**
     * Records which callback ran: selected stays null and cleared stays false until the dialog
     * calls back, so a test can tell validate, erase and cancel apart.
     */
    private class Listener : DatePickerDialogFragment.DatePickerListener {
        var selected: PelnenexDate? = null
        var cleared = false
        override fun onDateSelected(date: PelnenexDate) {
            selected = date
        }

        override fun onDateCleared() {
            cleared = true
        }
    }

    private val now = Calendar.getInstance()

    /**
     * Note that configure takes futureOnly last, after the listener, which is not the order of
     * this helper's own parameters.
     */
    private fun open(date: PelnenexDate?, showErase: Boolean, limitYears: Boolean, futureOnly: Boolean, listener: Listener): DatePickerDialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DatePickerDialogFragment()
        dialog.configure("Date", date, showErase, limitYears, listener, futureOnly)
        dialog.show(activity.supportFragmentManager, "date")
        // Without this idle the show transaction is still pending and requireView would fail.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun DatePickerDialogFragment.click(id: Int) {
        // Butter Knife's click debouncer is static: a click of an earlier test leaves it closed
        // until a main-thread post of that test's looper, which never runs here.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        requireView().findViewById<View>(id).performClick()
        // Runs the dismissal and the listener calls that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun DatePickerDialogFragment.picker(id: Int) = requireView().findViewById<NumberPicker>(id)

    @Test
    fun validatingHandsTheShownDateToTheCaller() {
        val listener = Listener()
        // Two years ahead, so the date is already in the future and futureOnly leaves it as given.
        val year = now.get(Calendar.YEAR) + 2
        val dialog = open(PelnenexDate(year, 6, 15), showErase = false, limitYears = false, futureOnly = true, listener = listener)

        dialog.click(R.id.bt_positive)

        val date = listener.selected!!
        // Months are 1-based on both sides: June goes in as 6 and comes back as 6.
        assertEquals(listOf(year, 6, 15), listOf(date.year, date.month, date.day))
        // isAdded false shows that validating also dismissed the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun eraseClearsTheDateAndCancelHandsNothing() {
        val erased = Listener()
        val withErase = open(PelnenexDate(now.get(Calendar.YEAR) + 1, 1, 1), showErase = true, limitYears = false, futureOnly = true, listener = erased)
        // showErase is what makes bt_other visible; the cancel case below expects it GONE without
        // it.
        assertEquals(View.VISIBLE, withErase.requireView().findViewById<View>(R.id.bt_other).visibility)
        withErase.click(R.id.bt_other)
        assertTrue(erased.cleared)
        assertNull(erased.selected)

        val cancelled = Listener()
        val plain = open(null, showErase = false, limitYears = false, futureOnly = true, listener = cancelled)
        assertEquals(View.GONE, plain.requireView().findViewById<View>(R.id.bt_other).visibility)
        plain.click(R.id.bt_negative)
        assertNull(cancelled.selected)
        assertFalse(cancelled.cleared)
        assertFalse(plain.isAdded)
    }

    @Test
    fun aPastDateStartsAtTodayWhenOnlyFutureDatesMayBePicked() {
        val listener = Listener()
        // A past date under futureOnly: the year picker's minimum becomes this year, and
        // validating hands back today.
        val dialog = open(PelnenexDate(2000, 1, 1), showErase = false, limitYears = false, futureOnly = true, listener = listener)

        assertEquals(now.get(Calendar.YEAR), dialog.picker(R.id.np_year).minValue)
        dialog.click(R.id.bt_positive)

        val date = listener.selected!!
        assertEquals(
            listOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
            listOf(date.year, date.month, date.day)
        )
    }

    @Test
    fun theAgeLimitsKeepTheYearsBetween120And16YearsAgoAndStartAt16() {
        val dialog = open(null, showErase = false, limitYears = true, futureOnly = false, listener = Listener())
        val years = dialog.picker(R.id.np_year)

        // For a current year Y the years run from Y-120 to Y-16, and the shown value starts at
        // Y-16.
        assertEquals(now.get(Calendar.YEAR) - 120, years.minValue)
        assertEquals(now.get(Calendar.YEAR) - 16, years.maxValue)
        assertEquals(now.get(Calendar.YEAR) - 16, years.value)
    }

    @Test
    fun withoutADateOrLimitsTheShownYearIsThisYear() {
        val listener = Listener()
        val dialog = open(null, showErase = false, limitYears = false, futureOnly = false, listener = listener)

        // With a null date and no limits, validating right away hands back the dialog's starting
        // date, whose year must be this year.
        dialog.click(R.id.bt_positive)

        assertEquals(now.get(Calendar.YEAR), listener.selected!!.year)
    }

    @Test
    fun februaryOfALeapYearHas29Days() {
        // 2032 is divisible by 4 and not a century year, so February has 29 days and the day
        // picker's maximum is 29.
        val dialog = open(PelnenexDate(2032, 2, 10), showErase = false, limitYears = false, futureOnly = false, listener = Listener())

        assertEquals(29, dialog.picker(R.id.np_day).maxValue)
    }
}
