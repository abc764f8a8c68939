package com.pelnenex.androlinxo.featurebase.ui.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.currency.AmountInput
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser

/** The transfer tab: a payment order from the amount to the payer account, as the signed-in user makes it. */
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

    private fun openOrderFromTheTransferTab(): OrderActivity {
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionTransfer).performClick()
        val intent = StartApp.settle(main)
        assertEquals(OrderActivity::class.java.name, intent!!.component!!.className)
        val order = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        StartApp.settle(order)
        return order
    }

    @Test
    fun withoutThePaymentPermissionTheOrderSaysSo() {
        val order = openOrderFromTheTransferTab()
        assertTrue(StartApp.visibleTexts(order).contains(order.getString(R.string.order_no_permission)))
    }

    private fun givePaymentPermission() {
        val permission = JsonObject().apply {
            addProperty("feature", "Payment")
            addProperty("value", 1)
        }
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions").add(permission)
    }

    @Test
    fun theAmountTypedOnTheKeyboardLeadsToThePayerAccountsAProviderCanDebit() {
        givePaymentPermission()
        val order = openOrderFromTheTransferTab()

        order.findViewById<View>(R.id.btKeyboard2).performClick()
        order.findViewById<View>(R.id.btKeyboard5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val expected = AmountInput().apply { acceptInput("25") }.formatEurosWithCents()
        assertEquals(expected, order.findViewById<TextView>(R.id.tvTransferAmountKeyboard).text.toString())

        order.findViewById<View>(R.id.rlKeyboardValid).performClick()
        StartApp.settle(order)
        val payers = order.findViewById<RecyclerView>(R.id.accountsRecyclerView)
        assertTrue(payers.adapter!!.itemCount > 0)
    }

    /** Settings' beneficiaries entry opens the order screen on the beneficiaries the server keeps (GET /v1/alias). */
    @Test
    fun fromTheSettingsTheBeneficiariesTheServerKeepsAreListed() {
        val order = openBeneficiariesFromTheSettings()

        assertTrue(StartApp.visibleTexts(order).contains("SCI Exemple"))
        assertTrue(StubServer.start().received.any { it.method == "GET" && it.path.trimEnd('/').endsWith("v1/alias") })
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

    private fun openBeneficiariesFromTheSettings(): OrderActivity {
        givePaymentPermission()
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java)
            .putExtra("EXTRA_FROM_SETTINGS", true)
        val order = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        StartApp.settle(order)
        return order
    }
}
