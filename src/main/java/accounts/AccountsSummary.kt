package accounts

import account.AccountActionsUseCase
import account.GetBankConnection
import app.accounts.AccountListUpdateHandler
import app.events.SyncEventListener

/** Holds the account list handler, the connection lookup, the account actions and the sync listener (DI root). */
class AccountsSummary(
    val accountListUpdateHandler: AccountListUpdateHandler,
    val getBankConnection: GetBankConnection,
    val accountActions: AccountActionsUseCase,
    val syncEventListener: SyncEventListener,
)
