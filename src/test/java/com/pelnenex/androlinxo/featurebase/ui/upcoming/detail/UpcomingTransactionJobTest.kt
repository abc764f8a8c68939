/*
 * Follows the upcoming-transaction flow from a transaction's detail to the server, against the
 * stub server. A shared helper resets the server, optionally grants the UpcomingTransactions
 * permission, opens the "Loyer SCI Exemple" detail and taps its upcoming button. It returns the
 * detail together with whatever intent that tap started. The tests then open the form and check
 * the AddUpcomingTransactionAction recorded by the server. A null intent means that nothing was
 * opened.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import app.premium.PremiumDialog
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import recurrence.CustomRecurrenceDialog
import recurrence.RecurrencePickerDialog
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens

/**
 * The upcoming-transaction job, from the launcher: the upcoming button of a transaction's detail
 * opens the upcoming form filled in from it; its recurrence field takes a custom recurrence (the
 * recurrence picker's last row, every 2 weeks); the form goes to the server, for a user with the upcoming
 * transactions feature (set here by the test: the demo user has none); without it the premium
 * dialog shows instead; an upcoming transaction without an amount is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class UpcomingTransactionJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    /**
     * Each call resets the stub server first, so the permission added here never leaks into a test
     * that runs without it.
     */
    private fun tapTheDetailsUpcomingButton(withTheFeature: Boolean): Pair<android.app.Activity, Intent?> {
        StubServer.start().reset()
        if (withTheFeature) {
            // The permission is added with a feature name only and no value property.
            StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions")
                .add(JsonObject().apply { addProperty("feature", "UpcomingTransactions") })
        }
        val detail = TransactionScreens.openRow(TransactionScreens.searchFromTheAccountsTab("Loyer"), "Loyer SCI Exemple")
        detail.findViewById<View>(R.id.forecastButton).performClick()
        // The second value of the pair is null when the tap started no activity, as happens when
        // the permission is missing.
        return detail to StartApp.settle(detail)
    }

    @Test
    fun aTransactionsDetailAddsItAsAnUpcomingTransaction() {
        val form = TransactionScreens.open(tapTheDetailsUpcomingButton(withTheFeature = true).second, "the detail's upcoming button")
        assertEquals(UpcomingTransactionActivity::class.java, form.javaClass)

        // The recurrence field: the picker's last row opens the custom recurrence, here every 2 weeks.
        form.findViewById<View>(R.id.ut_pager_item_te_recurrence_spinner_text).performClick()
        StartApp.settle(form)
        // The picker is found by its fragment tag, so it must have been shown under the tag
        // recurrencePicker.
        val picker = (form as UpcomingTransactionActivity).supportFragmentManager.findFragmentByTag("recurrencePicker") as RecurrencePickerDialog
        val rows = picker.dialog!!.findViewById<ListView>(R.id.dialog_recurrence_picker_list)
        // The custom row is taken as the list's last row (index count - 1) rather than by a fixed
        // index.
        val custom = rows.adapter.count - 1
        // performItemClick needs a row view, so the adapter builds one with no view to reuse.
        rows.performItemClick(rows.adapter.getView(custom, null, rows), custom, custom.toLong())
        StartApp.settle(form)
        val editor = form.supportFragmentManager.findFragmentByTag("recurrenceEditor") as CustomRecurrenceDialog
        // The number is set to 2 and the unit to index 1. The server check below expects index 1
        // to be week.
        editor.dialog!!.findViewById<NumberPicker>(R.id.cd_recurrence_nb_picker_number).value = 2
        editor.dialog!!.findViewById<NumberPicker>(R.id.cd_recurrence_nb_picker_type).value = 1
        (editor.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(form)
        // Reads index 1 of the short unit names, so the summary is checked against the resources
        // (" 2 " followed by that word) instead of hard-coded text.
        val weeks = form.resources.getStringArray(R.array.ut_pager_item_recurrence_string_short)[1]
        assertTrue(StartApp.visibleTexts(form).toString(), StartApp.visibleTexts(form).any { it.endsWith(" 2 $weeks") })

        form.findViewById<View>(R.id.ut_screen_add).performClick()
        StartApp.settle(form)

        // single() fails if the form sent nothing, or sent more than once.
        val sent = StubServer.start().actions("AddUpcomingTransactionAction").single().toString()
        assertTrue(sent, sent.contains("Loyer SCI Exemple"))
        // The checks look at the serialised JSON as raw text, so the key names and the unquoted
        // number 2 must match exactly.
        assertTrue(sent, sent.contains("\"intervalUnit\":\"week\"") && sent.contains("\"intervalValue\":2"))
    }

    @Test
    fun withoutTheFeatureThePremiumDialogShows() {
        val (_, started) = tapTheDetailsUpcomingButton(withTheFeature = false)
        // Without the permission, tapping the upcoming button starts no activity at all.
        assertNull(started)
        assertTrue(ShadowDialog.getLatestDialog() is PremiumDialog)
    }

    @Test
    fun withoutAnAmountNothingIsSent() {
        StubServer.start().reset()
        // The form is opened directly here, so the demo user must be signed in first.
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UpcomingTransactionActivity::class.java)
            .putExtra("editAccountId", "21")
        val activity = Robolectric.buildActivity(UpcomingTransactionActivity::class.java, intent).setup().get()
        StartApp.settle(activity)
        activity.findViewById<EditText>(R.id.etTransactionDetailLabel).setText("Sans montant")
        activity.findViewById<View>(R.id.ut_screen_add).performClick()
        StartApp.settle(activity)

        // Tapping add with a label but no amount must record no AddUpcomingTransactionAction at
        // all.
        assertTrue(StubServer.start().actions("AddUpcomingTransactionAction").isEmpty())
    }
}
