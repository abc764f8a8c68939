/*
 * Shows a MonthPickerDialog on a bare AppCompatActivity, built with month 2 of last year, a
 * millisecond value five years back and the recording listener. The test clicks the cancel button
 * through the dialog's binding, idles the main looper so the dismissal runs, then checks that no
 * month reached the listener and that the dialog is no longer added.
 */
package com.pelnenex.androlinxo.featurebase.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.MonthPickerListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The month picker's cancel: it hands nothing to the caller and closes the dialog (validate is
 * MonthPickerJobTest's, through the budget filters).
 */
@RunWith(RobolectricTestRunner::class)
class MonthPickerDialogTest {

    /**
     * Only onMonthPicked is recorded; picked stays null unless the dialog hands a month and year
     * over.
     */
    private class Picked : MonthPickerListener {
        var picked: Pair<Int, Int>? = null
        override fun onMonthDisplayed(month: Int, year: Int, dialog: MonthPickerDialog) {}
        override fun onMonthPicked(month: Int, year: Int, dialog: MonthPickerDialog) {
            picked = month to year
        }
    }

    private fun open(listener: Picked): MonthPickerDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fiveYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -5) }.timeInMillis
        val lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1
        val dialog = MonthPickerDialog.newInstance(2, lastYear, fiveYearsAgo, listener)
        dialog.show(activity.supportFragmentManager, "month")
        // Lets the show transaction commit so the dialog's binding and buttons exist before the
        // test clicks.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun cancellingHandsNothing() {
        val listener = Picked()
        val dialog = open(listener)
        dialog.binding.cancelButton.performClick()
        // Runs the dismissal posted by the click before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(listener.picked)
        assertFalse(dialog.isAdded)
    }
}
