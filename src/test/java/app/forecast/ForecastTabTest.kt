package app.forecast

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.TrendsScreens
import testing.V1Client

/**
 * The forecast list, from the launcher: the checking account's detail offers its forecast tab to a
 * user with the upcoming-transactions feature (set by the test on the stub server's demo user); the
 * tab lists the account's upcoming transactions from the server; a row opens the upcoming transaction's
 * screen, whose delete of all its occurrences has the server end it; another one's occurrence is edited
 * alone, with a category picked twice.
 */
@RunWith(RobolectricTestRunner::class)
class ForecastTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theCheckingAccountsForecastTabListsItsUpcomingTransactionsAndOneIsDeleted() {
        StubServer.start().reset()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions")
            .add(JsonObject().apply { addProperty("feature", "UpcomingTransactions") })
        val main = DemoUser.signIn()
        V1Client.idleUntil { StartApp.visibleTexts(main).contains("Compte courant") }
        assertTrue("the main screen shows ${StartApp.visibleTexts(main)}", StartApp.visibleTexts(main).contains("Compte courant"))
        TransactionScreens.tap(main.window.decorView, "Compte courant")
        val detail = TransactionScreens.open(StartApp.settle(main), "the checking account's row")

        val forecast = detail.getString(R.string.account_detail_forecast)
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains(forecast) }
        TransactionScreens.tap(detail.window.decorView, forecast)
        V1Client.idleUntil { StubServer.start().actions("FindUpcomingTransactionsAction").isNotEmpty() }
        // The find replaced the balance tab's rows (where the rent's transactions show too) by its loading row.
        V1Client.idleUntil { TrendsScreens.rowTexts(detail).contains("Loyer SCI Exemple") }

        assertTrue(StubServer.start().actions("FindUpcomingTransactionsAction").isNotEmpty())
        val rows = TrendsScreens.rowTexts(detail)
        assertTrue(rows.toString(), rows.contains("Loyer SCI Exemple"))
        // The forecast computed from the answer shows once: the tab asks no more (it asked without end).
        StubServer.start().received.clear()
        val end = System.currentTimeMillis() + 3_000
        V1Client.idleUntil { System.currentTimeMillis() > end }
        assertEquals(emptyList<Any>(), StubServer.start().actions("FindUpcomingTransactionsAction"))

        val form = TrendsScreens.tapRow(detail, "Loyer SCI Exemple")
        assertEquals(UpcomingTransactionActivity::class.java, form.javaClass)
        TrendsScreens.tapView(form, R.id.ut_screen_delete)
        TransactionScreens.tapDialogButton(form.getString(R.string.forecast_delete_dialog_all))
        // A later occurrence than the first: "all" ends the series the day before it (the earlier ones stay).
        V1Client.idleUntil { StubServer.start().actions("EditUpcomingTransactionAction").isNotEmpty() }
        val edit = StubServer.start().actions("EditUpcomingTransactionAction").single().toString()
        assertTrue(edit, edit.contains("\"61\"") && edit.contains("endDate"))

        // Another one's next occurrence, edited alone: the server keeps it as a modified occurrence.
        // (the tab rebuilds its rows after the edit: a read during it is tried again)
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(detail) }.getOrNull().orEmpty().contains("Salaire Société Exemple") }
        val salary = TrendsScreens.tapRow(detail, "Salaire Société Exemple")
        // A category picked (Courses), then picked again, is a change to save each time.
        repeat(2) {
            salary.findViewById<View>(R.id.clTransactionDetailCategory).performClick()
            val picker = StartApp.settle(salary) ?: throw AssertionError("the category field started no picker")
            shadowOf(salary).receiveResult(picker, 6004, Intent().putExtra("category_id", 3L))
            StartApp.settle(salary)
            assertTrue("the update button is on after pick ${it + 1}", salary.findViewById<View>(R.id.ut_screen_update).isEnabled)
        }
        salary.findViewById<EditText>(R.id.etTransactionDetailLabel).setText("Salaire et prime")
        TrendsScreens.tapView(salary, R.id.ut_screen_update)
        TransactionScreens.tapDialogButton(salary.getString(R.string.forecast_delete_dialog_only_one_single))
        V1Client.idleUntil { StubServer.start().actions("AddTransactionOccurrenceAction").isNotEmpty() }
        val added = StubServer.start().actions("AddTransactionOccurrenceAction").single()
        val occurrence = added.getAsJsonObject("occurrence")
        assertEquals("62", added.get("id").asString)
        assertTrue(added.toString(), occurrence.get("label").asString == "Salaire et prime" && occurrence.has("modifiedDate"))
        assertEquals("3", occurrence.get("categoryId").asString)
    }
}
