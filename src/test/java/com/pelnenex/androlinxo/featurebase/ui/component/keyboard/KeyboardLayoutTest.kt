/*
 * Builds a KeyboardLayout on the Robolectric application with a receiver that records each value
 * sent and counts validations, then clicks keys by id. Each test sets the bottom-left mode. JUnit
 * creates a new instance for every test, so `sent` and `validated` start empty each time. The
 * amount test checks digits, the comma and the check key. The PIN test checks which bottom-left
 * key is visible and what that row sends.
 */
package com.pelnenex.androlinxo.featurebase.ui.component.keyboard

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.keyboard.KeyboardInputReceiver
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The keypad of the PIN and amount screens: each key sends its value to the screen, the
 * bottom-left key is the comma for amounts and the back key for PINs, and the check key validates.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardLayoutTest {

    /**
     * Values are kept in click order, and the assertions compare whole lists, so an extra or
     * reordered value fails.
     */
    private val sent = mutableListOf<String>()
    private var validated = 0

    private fun keyboard(mode: Int): KeyboardLayout {
        val context = RuntimeEnvironment.getApplication()
        return KeyboardLayout(context).apply {
            setIPelnenexKeyboard(object : KeyboardInputReceiver {
                override fun sendKeyboardValue(value: String) {
                    sent += value
                }

                override fun sendValid() {
                    validated++
                }
            })
            // The mode is set after the receiver, inside the same apply, so each test gets a
            // keyboard that is fully set up.
            bottomLeftButtonMode = mode
        }
    }

    @Test
    fun amountModeSendsDigitsAndTheCommaThenValidates() {
        val keyboard = keyboard(KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_NORMAL)
        keyboard.findViewById<View>(R.id.btKeyboard7).performClick()
        keyboard.findViewById<View>(R.id.btKeyboard0).performClick()
        // The comma key sends "." rather than ",", as the expected list shows.
        keyboard.findViewById<View>(R.id.btCommaKeyboard).performClick()
        keyboard.findViewById<View>(R.id.btKeyboard5).performClick()
        // The bottom-left row sends nothing while the comma is shown.
        keyboard.findViewById<View>(R.id.rlKeyboardBottomLeft).performClick()
        keyboard.findViewById<View>(R.id.rlKeyboardValid).performClick()

        // Four values are expected for five value-key clicks, because the bottom-left row added
        // nothing in this mode.
        assertEquals(listOf("7", "0", ".", "5"), sent)
        assertEquals(1, validated)
    }

    @Test
    fun pinModeShowsTheBackKeyInsteadOfTheComma() {
        // In the COUNTRY_CODE mode, which the PIN screens use here, the comma is gone and the
        // delete key is visible.
        val keyboard = keyboard(KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_COUNTRY_CODE)
        assertEquals(View.GONE, keyboard.findViewById<View>(R.id.btCommaKeyboard).visibility)
        assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.btDeletePadKeyboard).visibility)

        keyboard.findViewById<View>(R.id.btKeyboard1).performClick()
        // In this mode the bottom-left row sends the keyboard_back string after the "1".
        keyboard.findViewById<View>(R.id.rlKeyboardBottomLeft).performClick()

        // The back value comes from the string resource, so the test follows whatever text that
        // resource holds.
        val back = RuntimeEnvironment.getApplication().getString(R.string.keyboard_back)
        assertEquals(listOf("1", back), sent)
    }
}
