package app.accounts.detail2

/**
 * What the account detail asks its screen to do (TabLoaded, SetCredentials, StartTransactionDetailActivity, ...); a DetailsState, as TabStateUpdater receives it.
 */
sealed class AccountsAction : DetailsState()
