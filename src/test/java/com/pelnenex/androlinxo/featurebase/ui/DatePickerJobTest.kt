package com.pelnenex.androlinxo.featurebase.ui

import android.content.Intent
import app.dialog.DateFormatter
import com.pelnenex.data.shared.client.PelnenexDate
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import java.util.Calendar

/**
 * The date picker as the signed-in user meets it: on an account's new upcoming transaction, a tap
 * on the start date opens the picker; the day, month and year picked become the start date shown.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theDatePickedForTheStartOfAnUpcomingTransactionIsItsStartDate() {
        StubServer.start().reset()
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UpcomingTransactionActivity::class.java)
            .putExtra("editAccountId", "21")
        val form = Robolectric.buildActivity(UpcomingTransactionActivity::class.java, intent).setup().get()
        StartApp.settle(form)

        form.findViewById<View>(R.id.ut_pager_item_te_startdate_spinner_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = form.supportFragmentManager.findFragmentByTag("DatePickerDialogFragment") as DatePickerDialogFragment
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        picker.requireView().findViewById<NumberPicker>(R.id.np_year).value = year
        picker.requireView().findViewById<NumberPicker>(R.id.np_month).value = 3
        picker.requireView().findViewById<NumberPicker>(R.id.np_day).value = 14
        // Butter Knife's click debouncer is static: an earlier click leaves it closed until a
        // main-thread post that may not have run.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        picker.requireView().findViewById<View>(R.id.bt_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(year, 3, 14), form.temporalExpression!!.startDate!!.let { listOf(it.year, it.month, it.day) })
        val shown = form.findViewById<TextView>(R.id.ut_pager_item_te_startdate_spinner_text).text.toString()
        assertEquals(DateFormatter.formatDate(PelnenexDate(year, 3, 14), "d MMMM yyyy"), shown)
    }
}
