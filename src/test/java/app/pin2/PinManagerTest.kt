/*
 * Wires a PinManager to the Robolectric application's default shared preferences, through a
 * PinDecryptor and a SharedPreferencesStore. It then takes one PIN through its whole life: absent
 * at first, saved, checked right and wrong, then cleared.
 */
package app.pin2

import androidx.preference.PreferenceManager
import observers.PinDecryptor
import observers.SharedPreferencesStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinManagerTest {

    /**
     * Builds a new manager on each call, but always over the application's default preferences, so
     * the stored PIN lives in those preferences rather than in the manager.
     */
    private fun pinManager(): PinManager {
        val context = RuntimeEnvironment.getApplication()
        val decryptor = PinDecryptor().apply { preferences = PreferenceManager.getDefaultSharedPreferences(context) }
        return PinManager().apply {
            preferencesStore = decryptor
            observer = SharedPreferencesStore(context, decryptor)
        }
    }

    @Test
    fun onlyTheSavedPinUnlocksAndClearingForgetsIt() {
        val pins = pinManager()
        assertFalse(pins.hasPin())
        assertFalse(pins.checkPin("1234"))

        assertTrue(pins.setPin("1234"))
        assertTrue(pins.hasPin())
        assertTrue(pins.checkPin("1234"))
        assertFalse(pins.checkPin("4321"))

        pins.clearPinData()
        assertFalse(pins.hasPin())
    }
}
