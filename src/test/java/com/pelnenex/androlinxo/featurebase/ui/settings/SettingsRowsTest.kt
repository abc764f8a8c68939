/*
 * Walks the settings tab's account rows in one test against the stub server. Each row's screen is
 * opened from the same main screen and driven through its dialogs and inputs. Each is then checked
 * by what it shows and by the user actions the server recorded. The last part stops the server so
 * the secret question's save fails, then starts it again.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.optins.OptinsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client
import testing.Screens

/**
 * Runs the app's screens on the JVM through Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Before
    fun freshState() {
        // Resets the stub server before each test, so the thresholds read below start from the
        // server's own values.
        StubServer.start().reset()
    }

    /**
     * The settings tab's account rows, one after the other: the alert settings show the server's thresholds and
     * send a changed one (the low and the high balance rows, each its own) and a changed option (the weekly summary e-mail) as user properties; the secret
     * question is sent with the password, the question picked and the answer; the opt-ins row opens its screen.
     */
    @Test
    fun theAlertsSecretQuestionAndOptinsRowsDoTheirJobs() {
        // One main screen serves every row below. Each row's screen is finished or closes before
        // the next one is opened from it.
        val main = Screens.settingsTab()

        val alerts = Screens.fromSettingsTab(main, R.id.tv_notifications)
        assertEquals(AlertSettingActivity::class.java, alerts.javaClass)
        val low = alerts.findViewById<TextView>(R.id.settings_alerts_low_amount_value)
        // Before any change, the low-balance row shows the server's threshold formatted with a
        // euro sign.
        assertEquals("the server's threshold", "100 €", low.text.toString())
        alerts.findViewById<View>(R.id.settings_alerts_low_amount_layout).performClick()
        StartApp.settle(alerts)
        // Tapping the row opens a dialog; after settling, the latest dialog is that one.
        val threshold = ShadowDialog.getLatestDialog() as AlertDialog
        threshold.findViewById<EditText>(R.id.settings_alerts_dialog_value).setText("50")
        threshold.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(alerts)
        // The row takes the dialog's value: typing 50 shows "50 €".
        assertEquals("50 €", low.text.toString())
        alerts.findViewById<View>(R.id.settings_alerts_high_amount_layout).performClick()
        StartApp.settle(alerts)
        val high = ShadowDialog.getLatestDialog() as AlertDialog
        high.findViewById<EditText>(R.id.settings_alerts_dialog_value).setText("6000")
        high.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(alerts)
        // The second dialog is fetched afresh, and the high row is read from its own value view.
        assertEquals("the high-balance row keeps its own threshold", "6000 €",
            alerts.findViewById<TextView>(R.id.settings_alerts_high_amount_value).text.toString())
        // Tapping the weekly summary row changes that option, which must reach the server as a
        // property.
        alerts.findViewById<View>(R.id.settings_alerts_weekly_summary_mail).performClick()
        StartApp.settle(alerts)
        // Every UpdateUserPropertiesAction received so far is collected. Each may carry only some
        // keys in propertiesToUpdate, so the checks below use any rather than a position.
        val properties = StubServer.start().actions("UpdateUserPropertiesAction")
        assertTrue(properties.toString(), properties.any { it.getAsJsonObject("propertiesToUpdate")?.has("reports.weekly.email.long") == true })
        // Thresholds travel as strings: the 50 typed arrives as "50" under the low-balance key.
        assertTrue(properties.toString(), properties.any { it.getAsJsonObject("propertiesToUpdate")?.get("alerts.low.balance.threshold.long")?.asString == "50" })
        assertTrue(properties.toString(), properties.any { it.getAsJsonObject("propertiesToUpdate")?.get("alerts.high.balance.threshold.long")?.asString == "6000" })
        // The high spending threshold was never touched, so no request may carry its key.
        assertTrue(properties.toString(), properties.none { it.getAsJsonObject("propertiesToUpdate")?.has("alerts.high.spending.threshold.long") == true })
        alerts.finish()

        val question = Screens.fromSettingsTab(main, R.id.rl_secret_question) as SettingsSecretQuestionActivity
        question.passwordInput.setText(DemoUser.PASSWORD)
        // The question field is driven by raw touch events, a down then an up at the same time and
        // point (1, 1).
        val now = SystemClock.uptimeMillis()
        question.questionHintInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        question.questionHintInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(question)
        // The question picker is the latest dialog. rb_question2 chooses the second question, and
        // b_ok confirms it.
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<View>(R.id.rb_question2).performClick()
        popup.findViewById<View>(R.id.b_ok).performClick()
        StartApp.settle(question)
        question.answerInput.setText("Lyon")
        StartApp.settle(question)
        question.sendButton.performClick()
        StartApp.settle(question)
        val sent = StubServer.start().actions("UpdateSecretQuestionAction")
        assertEquals(sent.toString(), 1, sent.size)
        assertEquals(DemoUser.PASSWORD, sent[0].get("password").asString)
        // The question is sent as its text, not as the index of the choice.
        assertEquals("In which city were you born?", sent[0].get("question").asString)
        assertEquals("Lyon", sent[0].get("answer").asString)
        assertTrue("the screen closes once the server took the question", question.isFinishing)

        // The opt-ins row only has to open its screen, which is then finished.
        val optins = Screens.fromSettingsTab(main, R.id.tv_optins)
        assertEquals(OptinsActivity::class.java, optins.javaClass)
        optins.finish()

        // with the server out of reach, the save fails: the loading dialog closes and the form can be sent again
        val offline = Screens.fromSettingsTab(main, R.id.rl_secret_question) as SettingsSecretQuestionActivity
        // The same steps as above fill the form, with another answer, before the server goes away.
        offline.passwordInput.setText(DemoUser.PASSWORD)
        val later = SystemClock.uptimeMillis()
        offline.questionHintInput.dispatchTouchEvent(MotionEvent.obtain(later, later, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        offline.questionHintInput.dispatchTouchEvent(MotionEvent.obtain(later, later, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(offline)
        val offlinePopup = ShadowDialog.getLatestDialog()
        offlinePopup.findViewById<View>(R.id.rb_question2).performClick()
        offlinePopup.findViewById<View>(R.id.b_ok).performClick()
        StartApp.settle(offline)
        offline.answerInput.setText("Paris")
        // Stopping the server before the click makes the save request fail.
        StubServer.start().stop()
        try {
            offline.sendButton.performClick()
            // The loading dialog is taken right after the click, without settling, and must
            // already exist.
            val loading = offline.mProgressDialog!!
            // Runs the looper until the failure hides the dialog.
            V1Client.idleUntil { !loading.isShowing }
            assertFalse("the loading dialog closes once the save failed", loading.isShowing)
            // The send button is enabled again, so the form can be sent once more.
            assertTrue(offline.sendButton.isEnabled)
        } finally {
            // Restarted in finally, so later tests find the server up even when an assertion above
            // fails.
            StubServer.start()
        }
    }
}
