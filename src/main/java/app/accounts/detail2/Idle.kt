package app.accounts.detail2

/** An action card was closed: the account detail shows no work under way. */
object Idle : AccountsAction()
