package app.settings.accounts

/**
 * Close a bank connection
 */
suspend fun AccountSettingsViewModel.closeBankConnectionLambda() {
    // Any failure, including a thrown error, reloads with ERROR.
    try {
        when (val bankConnectionId = bankConnectionId) {
            null -> {
                // With a null id, loadBankConnection posts nothing, so this branch shows no state.
                loadBankConnection(ConnectionTransitions.ERROR, null)
            }
            else -> {
                val bankConnection = getBankConnection.findBankConnection(bankConnectionId)
                when (bankConnection) {
                    null -> {
                        loadBankConnection(ConnectionTransitions.ERROR, null)
                    }
                    else -> {
                        closeBankConnection.closeConnection(bankConnection)
                        // CLOSED is reported only after closeConnection returns without throwing.
                        loadBankConnection(ConnectionTransitions.CLOSED, null)
                    }
                }
            }
        }
    } catch (e: Throwable) {
        loadBankConnection(ConnectionTransitions.ERROR, null)
    }
}
