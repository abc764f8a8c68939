package snackbar

import app.payment.FailingPaymentsHolder

/**
 * The snackbar the payment screens leave for the next screen of the session: its state, its type
 * and whether it shows a payment still loading.
 */
class SnackbarState {
    var state: Int = 0
    var type: Int = 0
    var loading: Boolean = false

    companion object {
        /** The snackbar left by the last payment screen, kept for the session. */
        @JvmStatic
        var pending: SnackbarState? = null
    }
}

/** Leaves [snackbarState] for the next payment screen (the payments' set-snackbar-state use case). */
fun FailingPaymentsHolder.state(snackbarState: SnackbarState) {
    SnackbarState.pending = snackbarState
}
