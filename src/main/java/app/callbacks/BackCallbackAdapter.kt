package app.callbacks

import android.window.BackEvent
import android.window.OnBackAnimationCallback

/**
 * Forwards platform back callbacks to lambdas. Each start or progress event is wrapped in a new
 * ChallengeState.
 */
class BackCallbackAdapter(
    val onStartedCallback: (ChallengeState) -> Unit,
    val onProgressedCallback: (ChallengeState) -> Unit,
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
        onProgressedCallback.invoke(ChallengeState(backEvent))
    }

    override fun onBackStarted(backEvent: BackEvent) {
        onStartedCallback.invoke(ChallengeState(backEvent))
    }
}
