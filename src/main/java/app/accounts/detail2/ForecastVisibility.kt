package app.accounts.detail2

/**
 * Whether the account detail shows the forecast's day/list tabs (TabStateUpdater reads visible).
 */
data class ForecastVisibility(val visible: Boolean) : DetailsState()
