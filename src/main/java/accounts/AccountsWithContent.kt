package accounts

import account.GetBankConnection
import app.bank.usecase.ProviderSearch2

/** Holds a connection lookup and a provider search (DI root). */
class AccountsWithContent(val getBankConnection: GetBankConnection, val getProvider: ProviderSearch2)
