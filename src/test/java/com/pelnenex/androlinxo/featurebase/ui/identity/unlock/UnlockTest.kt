/*
 * Changes the PIN from the settings tab of a freshly signed-in demo user. The PIN row must start
 * UnlockActivity. type() then clicks one key per digit for the current PIN, then 5678 twice. The
 * screen must finish with 6040, and the app component's PinManager must then accept 5678.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock

import android.app.Activity
import android.view.View
import app.launch.AppUtils
import app.pin2.PinManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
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

/** The PIN unlock job: the settings' PIN row asks the current PIN, then a new one twice, and keeps the new one. */
@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theSettingsPinRowChangesThePin() {
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.tv_pin).performClick()
        val intent = StartApp.settle(main)!!
        assertEquals(UnlockActivity::class.java.name, intent.component!!.className)

        val unlock = Robolectric.buildActivity(UnlockActivity::class.java, intent).setup().get()
        StartApp.settle(unlock)
        // The three entries are typed in this order: the current PIN, the new PIN, and its
        // confirmation.
        for (pin in listOf(DemoUser.PIN, "5678", "5678")) {
            type(unlock, pin)
        }
        assertTrue(StartApp.visibleTexts(unlock).toString(), unlock.isFinishing)
        assertEquals(6040, shadowOf(unlock).resultCode)
        // The cast throws if the provider does not give a PinManager.
        val pins = AppUtils.getAppComponent().pinRepositoryProvider.get() as PinManager
        assertTrue(pins.checkPin("5678"))
    }

    private fun type(activity: Activity, pin: String) {
        // Each key's position in the list equals its digit, so the list can be indexed directly by
        // digit.
        val keys = listOf(R.id.bt_pin_code_0, R.id.bt_pin_code_1, R.id.bt_pin_code_2, R.id.bt_pin_code_3, R.id.bt_pin_code_4,
            R.id.bt_pin_code_5, R.id.bt_pin_code_6, R.id.bt_pin_code_7, R.id.bt_pin_code_8, R.id.bt_pin_code_9)
        for (digit in pin) {
            // Subtracting '0' gives the digit as an index; for example, '5' - '0' is 5, which
            // picks bt_pin_code_5. A character that is not a digit falls outside 0 to 9 and makes
            // the lookup throw.
            activity.findViewById<View>(keys[digit - '0']).performClick()
            // The looper is idled after each key, so each digit is handled before the next one is
            // clicked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // The activity is settled once the whole PIN is typed, so the screen can move to its next
        // step or finish.
        StartApp.settle(activity)
    }
}
