package com.pelnenex.androlinxo.featurebase.ui

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client

/**
 * The month picker as the user reaches it: analysis tab -> budget -> its filters -> period ->
 * custom period -> start date. The month scrolled to and validated becomes the filters' start date.
 */
@RunWith(RobolectricTestRunner::class)
class MonthPickerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theMonthValidatedInThePickerIsTheFiltersStartDate() {
        StubServer.start().reset()
        // The period shortcuts keep only the ranges within the user's visible history (a server
        // permission; none offers no period at all): a twelve-month history, in place of the demo user's own.
        StubServer.start().user(DemoUser.EMAIL).add("permissions", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("feature", "VisibleHistory")
                addProperty("value", 12)
            })
        })
        val main = TrendsScreens.analysisTab()
        TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_budget_title))
        val filters = TrendsScreens.chooseMenuItem(main, R.id.budget_settings) as FragmentActivity
        TrendsScreens.tapRow(filters, filters.getString(R.string.spending_goals_period))
        val custom = filters.getString(R.string.spending_goals_custom_period)
        V1Client.idleUntil { TrendsScreens.rowTexts(filters).contains(custom) }
        assertTrue("the shortcuts: ${TrendsScreens.rowTexts(filters)}", TrendsScreens.rowTexts(filters).contains(custom))
        TrendsScreens.tapRow(filters, custom)
        TrendsScreens.tapRow(filters, filters.getString(R.string.spending_goals_start_date))
        V1Client.idleUntil { filters.supportFragmentManager.findFragmentByTag("picker") != null }
        val picker = filters.supportFragmentManager.findFragmentByTag("picker") as MonthPickerDialog

        // The user scrolls the months to the one before the range's start (or after, at the first offered).
        val months = picker.binding.monthPicker
        assertTrue("one month offered: ${months.minValue}..${months.maxValue}", months.minValue < months.maxValue)
        val month = if (months.value > months.minValue) months.value - 1 else months.value + 1
        assertNotEquals(months.value, month)
        months.value = month
        picker.binding.validateButton.performClick()
        V1Client.idleUntil { !picker.isAdded }

        val picked = Calendar.getInstance().apply { clear(); set(picker.binding.yearPicker.value, month, 1) }
        val shown = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(picked.time).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        val texts = TrendsScreens.rowTexts(filters)
        assertTrue("$shown in $texts", texts.contains(shown))
    }
}
