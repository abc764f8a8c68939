package app.accounts.detail2

/** The selected tab has no further page of transactions (or loading one failed). */
object PocketsEmpty : AccountsAction()
