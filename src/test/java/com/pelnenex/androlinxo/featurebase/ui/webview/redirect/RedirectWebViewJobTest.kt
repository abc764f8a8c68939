package com.pelnenex.androlinxo.featurebase.ui.webview.redirect

import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.WebLinks

/**
 * The redirect web view as a payment order reaches it from the transfer tab: the order sent, the server's
 * authorisation address opens in the web view, and the bank's way back to the app's address goes to the
 * order screen (the manifest's https link), the web view closing.
 */
@RunWith(RobolectricTestRunner::class)
class RedirectWebViewJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun anOrderSentOpensTheBankPageInTheRedirectWebView() {
        StubServer.start().reset()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions").add(JsonObject().apply {
            addProperty("feature", "Payment")
            addProperty("value", 1)
        })
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionTransfer)!!.performClick()
        val order = Robolectric.buildActivity(OrderActivity::class.java, StartApp.settle(main)).setup().get()
        StartApp.settle(order)
        for (key in listOf(R.id.btKeyboard2, R.id.btKeyboard5)) {
            order.findViewById<View>(key)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        order.findViewById<View>(R.id.rlKeyboardValid)!!.performClick()
        StartApp.settle(order)
        testing.TrendsScreens.tapRow(order, "Compte courant")
        testing.TrendsScreens.tapRow(order, "Livret A") // scrolled to: the destination step lists its rows below its tabs
        order.findViewById<View>(R.id.initiateOrderButton)!!.performClick()
        val started = StartApp.settle(order)
        assertEquals(RedirectWebViewActivity::class.java.name, started?.component?.className)

        // The page the server's authorisation answered with loads in the web view.
        val url = started!!.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://" + order.getString(R.string.app_host) + "/oauth2/pisp?") && url.contains("order_id="))
        val redirect = Robolectric.buildActivity(RedirectWebViewActivity::class.java, started).setup().get()
        StartApp.settle(redirect)
        assertEquals(url, shadowOf(redirect.binding.webView).lastLoadedUrl)
        assertTrue(redirect.binding.webView.isShown && !redirect.binding.llNoConnection.isShown && !redirect.binding.llInvalidUrl.isShown)

        // The bank sends the user back to the app's address: the web view hands it to the order screen.
        val back = Uri.parse(url)
        assertTrue(WebLinks.follow(redirect.binding.webView, back))
        val handedOn = shadowOf(redirect).nextStartedActivity
        assertEquals(back, handedOn.data)
        assertEquals(OrderActivity::class.java.name, redirect.packageManager.resolveActivity(handedOn, 0)!!.activityInfo.name)
        assertTrue(redirect.isFinishing)
    }
}
