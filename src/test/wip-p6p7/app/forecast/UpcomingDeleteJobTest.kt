package app.forecast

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
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.TrendsScreens
import testing.V1Client

/**
 * wip (not compiled by the build): the upcoming transaction's deletion from the forecast tab of the
 * checking account's detail (forecast row -> UpcomingTransactionActivity -> delete -> the dialog ->
 * DeleteUpcomingTransactionAction). Stops at the forecast row: after the tap on the forecast tab's
 * title the detail still lists the account's transactions (past dates, 'Check transaction' rows), so
 * 'Loyer SCI Exemple' is the transaction row, which starts no activity here.
 */
@RunWith(RobolectricTestRunner::class)
class UpcomingDeleteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun anUpcomingTransactionOfTheForecastTabIsDeleted() {
        StubServer.start().reset()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions")
            .add(JsonObject().apply { addProperty("feature", "UpcomingTransactions") })
        val main = DemoUser.signIn()
        V1Client.idleUntil { StartApp.visibleTexts(main).contains("Compte courant") }
        TransactionScreens.tap(main.window.decorView, "Compte courant")
        val detail = TransactionScreens.open(StartApp.settle(main), "the checking account's row")

        val forecast = detail.getString(R.string.account_detail_forecast)
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains(forecast) }
        TransactionScreens.tap(detail.window.decorView, forecast)
        V1Client.idleUntil { StubServer.start().actions("FindUpcomingTransactionsAction").isNotEmpty() }
        V1Client.idleUntil { StartApp.visibleTexts(detail).contains("Loyer SCI Exemple") }
        TransactionScreens.tap(detail.window.decorView, "Loyer SCI Exemple")
        val form = TransactionScreens.open(StartApp.settle(detail), "the upcoming row")
        assertEquals(UpcomingTransactionActivity::class.java, form.javaClass)

        TrendsScreens.tapView(form, R.id.ut_screen_delete)
        val texts = StartApp.visibleTexts(form)
        TransactionScreens.tapDialogButton(
            if (texts.contains(form.getString(R.string.forecast_delete_dialog_all))) form.getString(R.string.forecast_delete_dialog_all)
            else form.getString(R.string.delete)
        )
        V1Client.idleUntil { StubServer.start().actions("DeleteUpcomingTransactionAction").isNotEmpty() || StubServer.start().actions("DeleteTransactionOccurrenceAction").isNotEmpty() }
        assertTrue(StubServer.start().actions("DeleteUpcomingTransactionAction").single().toString().contains("61"))
    }
}
