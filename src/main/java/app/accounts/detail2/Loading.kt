package app.accounts.detail2

/** An action card started the connection's synchronization: the account detail shows its progress. */
object Loading : AccountsAction()
