package app.teltatix.redirect

import app.peltatix.AppToAppOptions
import app.tracking.data.BaseEncoder

/**
 * Every field is optional. The ERROR branch handles each one independently and skips those that
 * are null.
 */
data class Model(
	val appToAppOptions: AppToAppOptions? = null,
	val linkedAccountsOwnerName: String? = null,
	val sortedAccountsModels: List<AccountModel2>? = null,
	val error: BaseEncoder? = null,
)
