package app.keyboard

/**
 * Receives what the app's number keyboard (KeyboardLayout) sends: the value of a key, and the
 * validation of the entry.
 */
interface KeyboardInputReceiver {

    fun sendKeyboardValue(value: String)

    fun sendValid()
}
