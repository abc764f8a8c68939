package com.pelnenex.androlinxo.featurebase.ui._v2

import android.Manifest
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
import stubs.server.StubServer
import testing.DemoUser

/** The main screen's own jobs besides its tabs: the notifications permission it asks for (its shortcuts: DeeplinkJobTest). */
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
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainPelnenexActivity::class.java, signedIn.intent).setup().get()
        StartApp.settle(main)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.pushValidateButton).performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.action)
        assertTrue(!dialog.isShowing)
    }
}
