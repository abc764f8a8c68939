/*
 * Two tests of the main screen, both starting from DemoUser.signIn against the stub server. The
 * first denies the notifications permission on the shadow application, builds a fresh main
 * activity from the signed-in activity's intent, settles it and expects an explanation dialog
 * whose validate button starts the system permission request. The second swaps the view model's
 * tracker for a recording proxy and checks the bank-authentication type tracked for two modes, in
 * call order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.Manifest
import app.peltatix.AispSession
import app.peltatix.AuthenticationMode
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client
import tracking.Tracker2

/**
 * The main screen's own jobs besides its tabs: the notifications permission it asks for, and the
 * bank authentication it tracks (its shortcuts: DeeplinkJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class MainPelnenexActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun withoutTheNotificationsPermissionTheMainScreenExplainsThenAsksForIt() {
        val signedIn = DemoUser.signIn()
        // The denial is set before the new activity is built, so its permission check already sees
        // it denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, signedIn.intent).setup().get()
        StartApp.settle(main)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.pushValidateButton).performClick()
        // Activity.requestPermissions goes through startActivityForResult with the
        // REQUEST_PERMISSIONS action, which the shadow records for this check.
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.action)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aBankAuthenticationIsTrackedWithTheWayTheUserAuthenticated() {
        val viewModel = (DemoUser.signIn() as MainPelnenexActivity).viewModel
        val app = RuntimeEnvironment.getApplication()
        val sources = mutableListOf<Any?>()
        // Every call on the proxy returns null; only two-argument track calls are recorded, taking
        // the bank-authentication-type entry from their map argument.
        viewModel.tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tracker2::class.java)) { _, method, args ->
            if (method.name == "track" && args.size == 2) sources += (args[1] as Map<*, *>)[app.getString(R.string.property_key_bank_authentication_type)]
            null
        } as Tracker2
        // An AISP session is written to the view model's store before either tracking call.
        viewModel.storeAISPSession.write(AispSession("101", "cd-11", null))
        viewModel.trackBankAuthentication(AuthenticationMode.WEBVIEW)
        // Waiting for each entry before the next call keeps the recorded order WEBVIEW then
        // SYSTEM, which the final assert compares against.
        V1Client.idleUntil { sources.size == 1 }
        viewModel.trackBankAuthentication(AuthenticationMode.SYSTEM)
        V1Client.idleUntil { sources.size == 2 }
        assertEquals(listOf(app.getString(R.string.property_value_webview), app.getString(R.string.property_value_system)), sources)
    }
}
