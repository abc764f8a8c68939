package app.broadcast

import app.advertising.IntentActionCallback

/**
 * Used as a way to map an intent action (String) to some callback wrapping code to be invoked upon
 * receiving this intent.
 */
class BroadcastAction(
    val intentAction: String,
    onIntentAction: IntentActionCallback
) {
    val onIntentAction: Function0<*> = onIntentAction

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a BroadcastAction.
        if (javaClass != other?.javaClass) return false

        other as BroadcastAction

        if (intentAction != other.intentAction) return false
        // Callbacks compare with their own equals. Without an override, that means two separately
        // created callbacks differ even when their bodies are identical.
        if (onIntentAction != other.onIntentAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intentAction.hashCode()
        result = 31 * result + onIntentAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "BroadcastAction(intentAction=$intentAction, onIntentAction=$onIntentAction)"
    }
}
