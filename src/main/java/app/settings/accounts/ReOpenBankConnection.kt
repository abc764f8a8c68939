package app.settings.accounts

class ReOpenBankConnection(private val viewModel: AccountSettingsViewModel) {
    suspend operator fun invoke() {
        // A missing id, a missing connection and any thrown exception all end in REOPEN_FAILED.
        // REOPEN_SUCCEEDED is emitted only after removeConnection returns.
        runCatching {
            val bankConnectionId = viewModel.bankConnectionId
            if (bankConnectionId == null) {
                viewModel.loadBankConnection(Transition2.REOPEN_FAILED, null)
            } else {
                val bankConnection = viewModel.getBankConnection.findBankConnection(bankConnectionId)

                if (bankConnection == null) {
                    viewModel.loadBankConnection(Transition2.REOPEN_FAILED, null)
                } else {
                    viewModel.reOpenBankConnection.removeConnection(bankConnection)
                    viewModel.loadBankConnection(Transition2.REOPEN_SUCCEEDED, null)
                }
            }
        }.onFailure {
            viewModel.loadBankConnection(Transition2.REOPEN_FAILED, null)
        }
    }
}
