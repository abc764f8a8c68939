package app.settings.accounts

// Synchronizes a bank connection
class SynchronizeBankConnectionLambda(private val viewModel: ConnectionSettingsViewModel, private val bankConnectionId: String) {

    /**
     * It posts no state, and errors propagate to the caller.
     */
    suspend fun run() {
        // Use the synchronizeBankConnection instance to synchronize the bank connection
        viewModel.synchronizeBankConnection.repository.synchronizeConnection(bankConnectionId)
    }
}
