package observers

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The PIN kept by SharedPreferencesStore is restored by PinDecryptor with the right PIN only, as
 * the app wires the two (both on the default preferences).
 */
@RunWith(RobolectricTestRunner::class)
class PinStoreTest {

    @Test
    fun theSavedPinComesBackWithTheRightPinOnly() {
        val app = RuntimeEnvironment.getApplication()
        val decryptor = PinDecryptor().apply { preferences = PreferenceManager.getDefaultSharedPreferences(app) }
        val store = SharedPreferencesStore(app, decryptor)

        store.savePin("4821")

        assertTrue(decryptor.keys.contains("PelnenexHardSecuredPin"))
        assertEquals("4821", decryptor.decrypt("PelnenexHardSecuredPin", "4821"))
        assertThrows(Exception::class.java) { decryptor.decrypt("PelnenexHardSecuredPin", "4822") }
    }
}
