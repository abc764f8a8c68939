package accounts

import account.AccountActionsUseCase
import account.GetBankConnection
import app.accounts.AccountListUpdateHandler
import app.events.SyncEventListener

/** Built by the DI root from the same inputs as AccountsSummary. */
class AccountsOverview(
    val accountListUpdateHandler: AccountListUpdateHandler,
    val getBankConnection: GetBankConnection,
    val accountActions: AccountActionsUseCase,
    val syncEventListener: SyncEventListener,
)
