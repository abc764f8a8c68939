/*
 * Closes the connection named by bankConnectionId: it looks the connection up, closes it through
 * the repository, then reloads with CLOSE_SUCCESS. A null id, a missing connection or any thrown
 * error reloads with CLOSE_FAILURE instead.
 */
package app.settings.accounts

import kotlin.coroutines.cancellation.CancellationException

/**
 * Close a bank connection
 */
suspend fun AccountSettingsViewModel.closeBankConnectionLambda() {
    try {
        when (val bankConnectionId = bankConnectionId) {
            null -> {
                loadBankConnection(ConnectionSettingsState.CLOSE_FAILURE, null)
            }
            else -> {
                val bankConnection = getBankConnection.findBankConnection(bankConnectionId)
                when (bankConnection) {
                    null -> {
                        loadBankConnection(ConnectionSettingsState.CLOSE_FAILURE, null)
                    }
                    else -> {
                        closeBankConnection.repository.closeConnection(bankConnection.id)
                        loadBankConnection(ConnectionSettingsState.CLOSE_SUCCESS, null)
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a close
        // failure.
        if (e is CancellationException) throw e
        loadBankConnection(ConnectionSettingsState.CLOSE_FAILURE, null)
    }
}
