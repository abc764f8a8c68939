/*
 * Reopens the bank connection whose id the view model holds. It looks the connection up first,
 * then reports the outcome through loadBankConnection with one of the reopen states.
 */
package app.settings.accounts

import kotlin.coroutines.cancellation.CancellationException

class ReOpenBankConnection(private val viewModel: AccountSettingsViewModel) {
    suspend operator fun invoke() {
        // A missing id, a missing connection and any thrown exception but cancellation end in REOPEN_FAILED.
        // REOPEN_SUCCEEDED is emitted only after removeConnection returns.
        runCatching {
            val bankConnectionId = viewModel.bankConnectionId
            if (bankConnectionId == null) {
                viewModel.loadBankConnection(ConnectionSettingsState.REOPEN_FAILURE, null)
            } else {
                val bankConnection = viewModel.getBankConnection.findBankConnection(bankConnectionId)

                if (bankConnection == null) {
                    viewModel.loadBankConnection(ConnectionSettingsState.REOPEN_FAILURE, null)
                } else {
                    // The id of the looked-up connection is sent here, not the stored id that was
                    // used for the lookup.
                    viewModel.closeBankConnection.repository.reOpenConnection(bankConnection.id)
                    viewModel.loadBankConnection(ConnectionSettingsState.REOPEN_SUCCESS, null)
                }
            }
        }.onFailure {
            // Cancellation is rethrown so that the coroutine still cancels, rather than being
            // reported as a failed reopen.
            if (it is CancellationException) throw it
            viewModel.loadBankConnection(ConnectionSettingsState.REOPEN_FAILURE, null)
        }
    }
}
