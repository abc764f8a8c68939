package com.pelnenex.androlinxo.featurebase.ui.accountdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.accounts.detail3.AccountDetailsAdapter
import app.account.model.AccountPeriod
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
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
 * The account detail by account kind: the loan opens on its details (next payment, loaned amount); the checking
 * account has a tab for its card, with the card's transactions; the savings account's history chart asks
 * for premium on a premium period (its premium row opens the premium screen), kept on another tab;
 * an account the bank no longer lets the server read shows a message card on its detail, whose
 * button (DraroTiaPresenter) opens that account's settings.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDetailKindsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theLoanShowsItsDetailsTheCheckingItsCardAndTheMessageOfAnUnreadableAccountOpensItsSettings() {
        val server = StubServer.start()
        server.reset()
        synchronized(server.state) {
            server.user(DemoUser.EMAIL).getAsJsonArray("accounts").map { it as JsonObject }
                .first { it.get("id").asString == "21" }.addProperty("status", "Unavailable")
        }
        val main = DemoUser.signIn()
        V1Client.idleUntil { TrendsScreens.rowTexts(main).contains("Prêt immobilier") }
        val loan = TrendsScreens.tapRow(main, "Prêt immobilier")
        V1Client.idleUntil { TrendsScreens.rowTexts(loan).contains("€180,000.00") }
        val details = TrendsScreens.rowTexts(loan)
        assertTrue(details.toString(), details.contains(loan.getString(R.string.loan_detail_loaned_amount)) && details.contains("€180,000.00"))
        // Its next payment (the server's next_payment), debited from the checking account.
        val next = "€950.00" + loan.getString(R.string.loan_detail_main_info_separator)
        assertTrue(details.toString(), details.contains(loan.getString(R.string.loan_detail_main_info_header)) &&
            details.any { it.startsWith(next) } && details.contains("Compte courant"))

        // The savings account's balance history chart: a premium period (3 years) shows the premium
        // row in its place for this unpaid user, a free one (1 year) the chart again.
        val savings = TrendsScreens.tapRow(main, "Livret A")
        V1Client.idleUntil { TrendsScreens.texts(savings).contains(AccountPeriod.THREE_YEAR.code) }
        TransactionScreens.tap(savings.window.decorView, AccountPeriod.THREE_YEAR.code)
        V1Client.idleUntil { savings.findViewById<View>(R.id.subscribeButton)?.isShown == true }
        // The premium row offers the premium screen.
        (savings.findViewById<View>(R.id.subscribeButton).parent as View).performClick()
        assertEquals(InAppActivity::class.java.name, StartApp.settle(savings)?.component?.className)
        TransactionScreens.tap(savings.window.decorView, AccountPeriod.ONE_YEAR.code)
        fun chart() = savings.findViewById<View>(R.id.subscribeButton)?.isShown != true && savings.findViewById<View>(R.id.lineChart)?.isShown == true
        V1Client.idleUntil { chart() }
        assertTrue(TrendsScreens.texts(savings).toString(), chart())
        // The period picked stays when the user switches to the details tab (its rows or its empty text):
        // a premium period's row (tag 37) stays in the chart's place (tag 36).
        TransactionScreens.tap(savings.window.decorView, AccountPeriod.THREE_YEAR.code)
        V1Client.idleUntil { savings.findViewById<View>(R.id.subscribeButton)?.isShown == true }
        TransactionScreens.tap(savings.window.decorView, savings.getString(R.string.account_detail_details))
        val detailsTab = listOf(R.string.saving_detail_account_details_type_liva, R.string.saving_detail_account_details_empty_space).map { savings.getString(it) }
        V1Client.idleUntil { TrendsScreens.rowTexts(savings).any { it in detailsTab } }
        val tags = (savings.findViewById<RecyclerView>(R.id.recyclerView).adapter as AccountDetailsAdapter).items.map { it.tag }
        assertTrue(TrendsScreens.rowTexts(savings).toString() + tags, TrendsScreens.rowTexts(savings).any { it in detailsTab } && 37 in tags && 36 !in tags)

        val detail = TrendsScreens.tapRow(main, "Compte courant")
        assertEquals(AccountDetailsActivity::class.java, detail.javaClass)

        // The checking account's card has its tab, named after the card, which lists the card's transactions.
        val card = detail.getString(R.string.account_detail_creditcard_tab_name_format, "Carte Visa".takeLast(6))
        V1Client.idleUntil { TrendsScreens.texts(detail).contains(card) }
        TransactionScreens.tap(detail.window.decorView, card)
        V1Client.idleUntil { TrendsScreens.rowTexts(detail).contains("Carburant Autoroute") }
        assertTrue(TrendsScreens.rowTexts(detail).contains("Carburant Autoroute"))

        val message = detail.getString(R.string.additional_information_ps_account_details_message)
        V1Client.idleUntil { TrendsScreens.rowTexts(detail).contains(message) }
        val settings = TrendsScreens.tapRow(detail, message)
        assertEquals(AccountSettingsActivity::class.java, settings.javaClass)
        assertEquals("21", settings.intent.getStringExtra("editAccountId"))
    }

    /**
     * The action card's refresh kind: an account that failed while its bank asks the user for an action (UAR)
     * shows its message on its detail; the card's button synchronizes the account's connection. No other kind
     * is reached through the stand-in server (it serves no SUSPENDED account, no expiring, expired-token or
     * failed-authentication channel, and the demo connections' channels are embedded).
     */
    @Test
    fun theRefreshCardOfAnAccountWhoseBankAsksTheUserSynchronizesItsConnection() {
        val server = StubServer.start()
        server.reset()
        synchronized(server.state) {
            val user = server.user(DemoUser.EMAIL)
            user.getAsJsonArray("accountGroups").map { it as JsonObject }.first { it.get("id").asString == "11" }
                .addProperty("status", "ChallengeRequired")
            user.getAsJsonArray("accounts").map { it as JsonObject }.first { it.get("id").asString == "21" }
                .addProperty("status", "Failed")
        }
        val main = DemoUser.signIn()
        V1Client.idleUntil { TrendsScreens.rowTexts(main).contains("Compte courant") }
        val detail = TrendsScreens.tapRow(main, "Compte courant")
        val message = detail.getString(R.string.additional_information_uar_account_details_message)
        V1Client.idleUntil { TrendsScreens.rowTexts(detail).contains(message) }
        val before = server.received.size
        TrendsScreens.tapRow(detail, message)
        fun synced() = server.received.drop(before).any { it.method == "POST" && it.path.endsWith("connections/11/synchronize") }
        V1Client.idleUntil { synced() }
        assertTrue(server.received.map { it.path }.toString(), synced())
    }
}
