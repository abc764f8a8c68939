package app.callbacks

import android.window.BackEvent
import android.window.OnBackAnimationCallback
import androidx.activity.BackEventCompat

/**
 * Forwards platform back callbacks to lambdas. Each start or progress event is wrapped in a new
 * BackEventCompat.
 */
class BackCallbackAdapter(
    val onStartedCallback: (BackEventCompat) -> Unit,
    val onProgressedCallback: (BackEventCompat) -> Unit,
    val onInvokedCallback: () -> Unit,
    val onCancelledCallback: () -> Unit
): OnBackAnimationCallback {
    override fun onBackCancelled() {
        onCancelledCallback.invoke()
    }

    override fun onBackInvoked() {
        onInvokedCallback.invoke()
    }

    override fun onBackProgressed(backEvent: BackEvent) {
        onProgressedCallback.invoke(BackEventCompat(backEvent))
    }

    override fun onBackStarted(backEvent: BackEvent) {
        onStartedCallback.invoke(BackEventCompat(backEvent))
    }
}
