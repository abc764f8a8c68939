package com.pelnenex.androlinxo.featurebase.ui.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.currency.AmountInput
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client

/** The transfer tab and the settings' beneficiaries: payment orders as the signed-in user makes them. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Before
    fun demoData() {
        StubServer.start().reset()
    }

    private fun openOrderFromTheTransferTab(): OrderActivity = openOrderFromTheTransferTab(DemoUser.signIn())

    /** The order screen last opened, to take it through Android's lifecycle. */
    private lateinit var orderScreen: ActivityController<OrderActivity>

    private fun openOrderFromTheTransferTab(main: Activity): OrderActivity {
        main.findViewById<View>(R.id.actionTransfer)!!.performClick()
        val intent = StartApp.settle(main)
        assertEquals(OrderActivity::class.java.name, intent!!.component!!.className)
        orderScreen = Robolectric.buildActivity(OrderActivity::class.java, intent).setup()
        val order = orderScreen.get()
        StartApp.settle(order)
        return order
    }

    /** Taps the header's back icon, as shown. */
    private fun tapBack(order: OrderActivity) {
        val back = order.binding.breadcrumbHeaderLayout.binding.buttonOne
        assertTrue(back.isShown)
        back.performClick()
        StartApp.settle(order)
    }

    @Test
    fun withoutThePaymentPermissionTheOrderSaysSo() {
        val order = openOrderFromTheTransferTab()
        assertTrue(StartApp.visibleTexts(order).contains(order.getString(R.string.order_no_permission)))
    }

    /** Types 25 on the amount step's keypad and validates it, which opens the source step. */
    private fun typeTwentyFiveAndValidate(order: OrderActivity) {
        for (key in listOf(R.id.btKeyboard2, R.id.btKeyboard5)) {
            order.findViewById<View>(key)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        order.findViewById<View>(R.id.rlKeyboardValid)!!.performClick()
        StartApp.settle(order)
    }

    private fun givePaymentPermission() {
        val permission = JsonObject().apply {
            addProperty("feature", "Payment")
            addProperty("value", 1)
        }
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions").add(permission)
    }

    /**
     * A user whose new e-mail address is not verified yet is told so on the order screen; its button has the
     * server send the verification e-mail to that pending address (SendActivationEmailAction) and says it was sent.
     */
    @Test
    fun anUnverifiedAddressIsSentItsVerificationFromTheOrderScreen() {
        givePaymentPermission()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonObject("profile").apply {
            addProperty("emailVerified", false)
            addProperty("unverifiedEmail", "nouvelle@example.com")
        }
        val order = openOrderFromTheTransferTab()
        assertTrue(StartApp.visibleTexts(order).toString(), StartApp.visibleTexts(order).contains(order.getString(R.string.order_email_unverified)))

        clickText(order, order.getString(R.string.order_email_unverified_action))
        val sent = order.getString(R.string.settings_email_toast_verif_mail_sended, "nouvelle@example.com")
        V1Client.idleUntil { StartApp.visibleTexts(order).contains(sent) }
        assertEquals("nouvelle@example.com", StubServer.start().actions("SendActivationEmailAction").single().get("email").asString)
        assertTrue(StartApp.visibleTexts(order).toString(), StartApp.visibleTexts(order).contains(sent))
    }

    /**
     * The transfer job: an amount with cents typed on the keypad (its comma key), a payer account a provider can
     * debit (the source step's back icon goes back to the amount), one of the user's own accounts as the
     * beneficiary, then the summary's button sends the order (POST /v1/orders).
     */
    @Test
    fun anOrderBetweenTheUsersAccountsIsSentToTheServer() {
        givePaymentPermission()
        val order = openOrderFromTheTransferTab()

        // With no amount typed the keypad's valid key can't be used.
        assertFalse(order.findViewById<View>(R.id.rlKeyboardValid)!!.isEnabled)
        val expected = AmountInput().apply { acceptInput("2.5") }.formatEurosWithCents()
        for (step in 1..2) { // back from the source step, the amount step starts again empty
            for (key in listOf(R.id.btKeyboard2, R.id.btCommaKeyboard, R.id.btKeyboard5)) {
                order.findViewById<View>(key)!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(expected, order.findViewById<TextView>(R.id.tvTransferAmountKeyboard)!!.text.toString())
            assertTrue(order.findViewById<View>(R.id.rlKeyboardValid)!!.isEnabled)
            order.findViewById<View>(R.id.rlKeyboardValid)!!.performClick()
            StartApp.settle(order)
            if (step == 1) tapBack(order)
            assertTrue(!order.isFinishing && (order.findViewById<View>(R.id.rlKeyboardValid)?.isShown == true) == (step == 1))
        }

        TrendsScreens.tapRow(order, "Compte courant")
        TrendsScreens.tapRow(order, "Livret A")
        assertTrue(StartApp.visibleTexts(order).contains(expected))
        order.findViewById<View>(R.id.initiateOrderButton)!!.performClick()
        StartApp.settle(order)

        val sent = StubServer.start().received.filter { it.method == "POST" && it.path.trimEnd('/').endsWith("v1/orders") }
        assertEquals(StubServer.start().received.toString(), 1, sent.size)
        val body = JsonParser.parseString(sent[0].body).asJsonObject
        assertEquals(2.5, body.get("amount").asString.toDouble(), 0.001)
        assertEquals("FR7612345000100001234560186", body.getAsJsonObject("payer").get("iban").asString)
    }

    /** A balance the bank gave a month ago is labelled with its day, not as today's, on the source step's accounts. */
    @Test
    fun aBalanceOfAMonthAgoIsLabelledWithItsDay() {
        givePaymentPermission()
        val read = java.time.LocalDate.now().minusMonths(1).atTime(12, 0).atZone(java.time.ZoneId.systemDefault())
        for (account in StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("accounts")) {
            account.asJsonObject.addProperty("currentBalanceDate", read.toEpochSecond().toString())
        }
        val order = openOrderFromTheTransferTab()
        typeTwentyFiveAndValidate(order)
        val label = order.getString(R.string.transfer_balance_date_not_today,
            java.text.SimpleDateFormat("d MMMM", java.util.Locale.FRENCH).format(java.util.Date.from(read.toInstant())))
        assertTrue(StartApp.visibleTexts(order).toString(), StartApp.visibleTexts(order).contains(label))
    }

    /**
     * An order to an outside beneficiary (the server's alias, on the destination step's beneficiaries tab) is
     * sent with its IBAN and name (POST /v1/orders); the next order's history link then lists it
     * (GET /v1/reporting/orders), under one header for the day's orders; the history's back icon goes back to the
     * amount step.
     */
    @Test
    fun anOrderToABeneficiaryIsSentThenListedInTheHistory() {
        givePaymentPermission()
        val main = DemoUser.signIn()
        val order = openOrderFromTheTransferTab(main)
        order.findViewById<View>(R.id.btKeyboard4)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        order.findViewById<View>(R.id.btKeyboard2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        order.findViewById<View>(R.id.rlKeyboardValid)!!.performClick()
        StartApp.settle(order)
        TrendsScreens.tapRow(order, "Compte courant")
        clickText(order, order.getString(R.string.order_destination_external_tab))
        TrendsScreens.tapRow(order, "SCI Exemple")
        order.findViewById<View>(R.id.initiateOrderButton)!!.performClick()
        StartApp.settle(order)

        val sent = StubServer.start().received.filter { it.method == "POST" && it.path.trimEnd('/').endsWith("v1/orders") }
        assertEquals(StubServer.start().received.toString(), 1, sent.size)
        val body = JsonParser.parseString(sent[0].body).asJsonObject
        assertEquals(42.0, body.get("amount").asString.toDouble(), 0.001)
        assertEquals("FR7654321000300005550000155", body.getAsJsonObject("beneficiary").get("iban").asString)
        assertEquals("SCI Exemple", body.getAsJsonObject("beneficiary").get("name").asString)

        val orders = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("orders")
        val created = java.time.Instant.parse(orders[0].asJsonObject.get("creation_date").asString)
        orders.add(orders[0].deepCopy().asJsonObject.apply {
            addProperty("id", "same-day")
            addProperty("creation_date", created.minusSeconds(1).toString())
        })
        val next = openOrderFromTheTransferTab(main)
        clickText(next, next.getString(R.string.transfer_action_historical))
        val history = StartApp.visibleTexts(next)
        assertTrue(StubServer.start().received.toString(), StubServer.start().received.any { it.path.endsWith("v1/reporting/orders") })
        assertTrue(history.toString(), history.contains(AmountInput().apply { acceptInput("42") }.formatEurosWithCents()) && history.contains("SCI Exemple"))
        val day = java.text.SimpleDateFormat("d MMMM yyyy", java.util.Locale.FRENCH).format(java.util.Date.from(created))
        assertEquals(history.toString(), 1, history.count { it == day })
        tapBack(next)
        assertTrue(!next.isFinishing && next.findViewById<View>(R.id.rlKeyboardValid)!!.isShown)

        // An amount of a hundred or more takes its cents too.
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3, R.id.btCommaKeyboard, R.id.btKeyboard4, R.id.btKeyboard5)) {
            next.findViewById<View>(key)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(AmountInput().apply { acceptInput("123.45") }.formatEurosWithCents(), next.findViewById<TextView>(R.id.tvTransferAmountKeyboard)!!.text.toString())

        // Past the server's 50 orders a page, scrolling to the history's bottom adds the next page below the first.
        for (i in 1..50) orders.add(orders[0].deepCopy().asJsonObject.apply {
            addProperty("id", "older-$i")
            addProperty("creation_date", created.minusSeconds(1L + i).toString())
        })
        val paged = openOrderFromTheTransferTab(main)
        clickText(paged, paged.getString(R.string.transfer_action_historical))
        val list = paged.findViewById<RecyclerView>(R.id.recyclerView)!!
        val firstPage = list.adapter!!.itemCount
        list.smoothScrollToPosition(firstPage - 1)
        V1Client.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            StubServer.start().received.any { it.path.endsWith("v1/reporting/orders") && it.query.orEmpty().contains("page=2") }
        }
        StartApp.settle(paged)
        assertTrue("$firstPage rows, then ${list.adapter!!.itemCount}", list.adapter!!.itemCount > firstPage)
    }

    /**
     * The amount step's checks before its keypad: a user without any bank connection is told so, and its button
     * opens the add-bank flow.
     */
    @Test
    fun withoutABankConnectionTheOrderOffersToAddOne() {
        givePaymentPermission()
        StubServer.start().user(DemoUser.EMAIL).apply {
            add("accountGroups", JsonArray())
            add("accounts", JsonArray())
        }
        val order = openOrderFromTheTransferTab()
        assertTrue(StartApp.visibleTexts(order).toString(), StartApp.visibleTexts(order).contains(order.getString(R.string.order_no_connection)))

        find(order, order.getString(R.string.order_no_connection_action)).performClick()
        val started = StartApp.settle(order)
        assertEquals(LoginProcessActivity::class.java.name, started?.component?.className)
        assertEquals("intent_add_bank_second_loginprocess_type", started!!.getStringExtra("intent_loginprocess_type"))
    }

    /** A user whose banks offer no payment provider for any of the accounts (provider search empty) is told so. */
    @Test
    fun withoutAProviderForAnyAccountTheOrderSaysNoAccountIsEligible() {
        givePaymentPermission()
        StubServer.start().state.root.add("paymentProviders", JsonArray())
        val order = openOrderFromTheTransferTab()
        val texts = StartApp.visibleTexts(order)
        assertTrue(texts.toString(), texts.contains(order.getString(R.string.order_no_eligible_account)))
        assertTrue(StubServer.start().received.any { it.path.trimEnd('/').endsWith("v1/providers/search") })
        assertTrue(texts.toString(), !order.findViewById<View>(R.id.rlKeyboardValid)!!.isShown)
    }

    /**
     * The result step after the bank: the order screen that Android shows again when the bank's page is left shows
     * the order's status, the order sent once; and as the bank's way back reaches it (the return address with the
     * order's uuid) it shows the status the server gives the order (GET v1/running/orders/{id}): executed,
     * rejected, still in progress.
     */
    @Test
    fun theResultStepShowsTheOrdersStatusAtTheServer() {
        givePaymentPermission()
        val order = openOrderFromTheTransferTab()
        typeTwentyFiveAndValidate(order)
        TrendsScreens.tapRow(order, "Compte courant")
        TrendsScreens.tapRow(order, "Livret A")
        order.findViewById<View>(R.id.initiateOrderButton)!!.performClick()
        val bank = StartApp.settle(order)!!
        val back = Uri.parse(bank.getStringExtra("url"))
        val sent = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("orders").last().asJsonObject

        // The bank's page covers the order screen until the user leaves it with the back key.
        orderScreen.pause().stop()
        val redirect = Robolectric.buildActivity(RedirectWebViewActivity::class.java, bank).setup().get()
        redirect.onBackPressed()
        orderScreen.restart()
        shadowOf(order).receiveResult(bank, shadowOf(redirect).resultCode, shadowOf(redirect).resultIntent)
        orderScreen.resume()
        val reference = order.getString(R.string.order_result_reference, sent.get("id").asString)
        V1Client.idleUntil { StartApp.visibleTexts(order).contains(reference) }
        val shown = StartApp.visibleTexts(order)
        assertTrue(shown.toString(), shown.contains(order.getString(R.string.order_result_success)) && shown.contains(reference))
        val posts = StubServer.start().received.filter { it.method == "POST" && it.path.trimEnd('/').endsWith("v1/orders") }
        assertEquals(StubServer.start().received.toString(), 1, posts.size)

        for ((status, text) in listOf("AUTHORIZED" to R.string.order_result_success,
                "REJECTED" to R.string.order_result_failure, "NEW" to R.string.order_result_in_progress)) {
            sent.addProperty("order_status", status)
            val result = Robolectric.buildActivity(OrderActivity::class.java,
                Intent(Intent.ACTION_VIEW, back).setClass(order, OrderActivity::class.java)).setup().get()
            StartApp.settle(result)
            val texts = StartApp.visibleTexts(result)
            assertTrue("$status: $texts", texts.contains(result.getString(text)))
            assertTrue("$status: $texts", texts.contains(result.getString(R.string.order_result_reference, sent.get("id").asString)))
        }
    }

    /** Taps the view that shows the text, and lets the screen settle. */
    private fun clickText(activity: Activity, text: String) {
        find(activity, text).performClick()
        StartApp.settle(activity)
    }

    /** The view that shows the text. */
    private fun find(activity: Activity, text: String): View {
        fun find(view: View): View? = if (view.isShown && view is TextView && view.text?.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView) ?: throw AssertionError("no $text: ${StartApp.visibleTexts(activity)}")
    }

    /**
     * Settings' beneficiaries entry opens the order screen on the beneficiaries the server keeps (GET /v1/alias);
     * a row's delete action (under its swipe) deletes that one at the server (DELETE /v1/alias/{id}) and the row goes.
     */
    @Test
    fun fromTheSettingsTheBeneficiariesTheServerKeepsAreListedAndOneIsDeleted() {
        val order = openBeneficiariesFromTheSettings()

        assertTrue(StartApp.visibleTexts(order).contains("SCI Exemple"))
        assertTrue(StubServer.start().received.any { it.method == "GET" && it.path.trimEnd('/').endsWith("v1/alias") })

        var row = find(order, "SCI Exemple")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.deleteView).performClick()
        StartApp.settle(order)
        assertEquals(StubServer.start().received.toString(), 1, StubServer.start().received.count { it.method == "DELETE" && it.path.contains("v1/alias/") })
        assertTrue(StartApp.visibleTexts(order).toString(), !StartApp.visibleTexts(order).contains("SCI Exemple"))
    }

    /** A beneficiary added from the settings (IBAN and name) reaches the server (POST /v1/alias). */
    @Test
    fun aBeneficiaryAddedFromTheSettingsIsSentToTheServer() {
        val order = openBeneficiariesFromTheSettings()
        order.findViewById<View>(R.id.addBeneficiaryLargeButton).performClick()
        StartApp.settle(order)

        order.findViewById<View>(R.id.emailInput).findViewById<EditText>(R.id.contentEditText)
            .setText("FR7630006000011234567890189")
        order.findViewById<View>(R.id.passwordInput).findViewById<EditText>(R.id.contentEditText)
            .setText("Loyer")
        shadowOf(Looper.getMainLooper()).idle()
        order.findViewById<View>(R.id.addButton).performClick()
        StartApp.settle(order)

        assertTrue(StubServer.start().received.any {
            it.method == "POST" && it.path.trimEnd('/').endsWith("v1/alias") && it.body.contains("Loyer")
        })
    }

    /** Settings tab -> beneficiaries (shown with the payment feature): the order screen on its beneficiaries step. */
    private fun openBeneficiariesFromTheSettings(): OrderActivity {
        givePaymentPermission()
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu)!!.performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.beneficiariesTextView)!!.performClick()
        val intent = StartApp.settle(main)
        assertEquals(OrderActivity::class.java.name, intent!!.component!!.className)
        val order = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        StartApp.settle(order)
        return order
    }
}
