package app.accounts.detail2

/**
 * What the account detail list shows (FirstLoaded, MoreItemsLoaded, MenuUpdated, ...); ActionRunnable renders it.
 */
sealed class DetailsState
