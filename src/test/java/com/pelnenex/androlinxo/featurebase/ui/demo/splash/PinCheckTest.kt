/*
 * Signs in the demo user, then starts SplashActivity as a later launch. The splash must start
 * LoginProcessActivity, and there keys 1-2-3-4 are typed. The login step's 6040 result is handed
 * back to the splash with receiveResult, after which the splash starts the main screen. A second
 * launch runs with the biometric shadow set to allow authentication. One failed fingerprint must
 * show the unknown-finger toast and store one attempt; a success after that still ends with 6040.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.splash

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import androidx.preference.PreferenceManager
import stubs.server.StubServer
import testing.DemoUser

/** The PIN check job: the next start of a signed-in user asks the PIN (or the fingerprint), then opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class PinCheckTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theNextStartAsksThePinThenOpensTheMainScreen() {
        // Signing in first is what makes the splash treat this as a returning user.
        DemoUser.signIn()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pinCheck = StartApp.settle(splash)!!
        assertEquals(LoginProcessActivity::class.java.name, pinCheck.component!!.className)
        val login = Robolectric.buildActivity(LoginProcessActivity::class.java, pinCheck).setup().get()
        StartApp.settle(login)
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3, R.id.btKeyboard4)) {
            login.findViewById<View>(key).performClick()
            // The looper is idled after each key, so each digit is handled before the next one is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle()
        }
        StartApp.settle(login)
        // The visible texts are the failure message, so a wrong result code shows what the PIN
        // step displayed.
        assertEquals(StartApp.visibleTexts(login).toString(), 6040, shadowOf(login).resultCode)

        // The splash gets the login's result through the same intent it started, which
        // receiveResult needs to match the request.
        shadowOf(splash).receiveResult(pinCheck, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val main = StartApp.settle(splash)!!
        assertEquals(MainPelnenexActivity::class.java.name, main.component!!.className)

        // The start after, on a device with a fingerprint enrolled: the PIN step asks it, and its success opens.
        Shadow.extract<ShadowBiometricManager>(splash.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // A new splash is built after the shadow is told to allow authentication, so this launch's
        // PIN step sees a fingerprint.
        val next = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Unlike the first launch, the started intent's class is not checked here; the login
        // activity is built from it directly.
        val fingerprintCheck = Robolectric.buildActivity(LoginProcessActivity::class.java, StartApp.settle(next)!!).setup().get()
        StartApp.settle(fingerprintCheck)
        assertTrue(fingerprintCheck.findViewById<View>(R.id.fingerprintView).isShown)
        // An unknown finger: the step says so and counts the try (the third would turn the fingerprint off).
        ShadowBiometricPrompt.failCurrentSessionOnce()
        // Settling lets the failure callback run and show its toast before the toast is read.
        StartApp.settle(fingerprintCheck)
        assertEquals(fingerprintCheck.getString(R.string.loginprocess_fingerprint_unknown), ShadowToast.getTextOfLatestToast())
        // The attempt counter is kept in the default shared preferences under
        // prefsKeyFingerprintAttempts; 0 stands for no stored value, and one failure makes it 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(fingerprintCheck).getInt("prefsKeyFingerprintAttempts", 0))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        StartApp.settle(fingerprintCheck)
        assertEquals(StartApp.visibleTexts(fingerprintCheck).toString(), 6040, shadowOf(fingerprintCheck).resultCode)
    }
}
