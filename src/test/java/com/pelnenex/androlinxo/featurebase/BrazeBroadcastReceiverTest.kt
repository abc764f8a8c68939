/*
 * Sends the two push broadcasts to the app's own package and reads what the application was asked
 * to start through Robolectric's shadow.
 */
package com.pelnenex.androlinxo.featurebase

import android.content.Intent
import android.net.Uri
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BrazeBroadcastReceiver (the manifest receiver of Braze pushes): an opened push starts the splash screen with its link; a received one opens nothing. */
@RunWith(RobolectricTestRunner::class)
class BrazeBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOpenedPushStartsTheSplashScreenWithItsLink() {
        // The action is the package name plus ".intent.APPBOY_NOTIFICATION_OPENED", and setPackage
        // limits delivery to this app's receivers.
        app.sendBroadcast(
            Intent(app.packageName + ".intent.APPBOY_NOTIFICATION_OPENED")
                .setPackage(app.packageName)
                .putExtra("uri", "pelnenex://accounts")
        )
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // nextStartedActivity takes the next recorded start and is null when there is none.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals("Braze", started.action)
        assertEquals(Uri.parse("pelnenex://accounts"), started.data)
        // Only the NEW_TASK and CLEAR_TASK bits are compared, by masking the intent's flags, so
        // any other flags it carries do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun aReceivedPushOpensNothing() {
        // Only the received action is sent, with no extras.
        app.sendBroadcast(Intent(app.packageName + ".intent.APPBOY_PUSH_RECEIVED").setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
