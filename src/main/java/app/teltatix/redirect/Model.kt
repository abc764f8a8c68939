/*
 * Carries the optional redirect results that the ClickHandler ERROR branch reads.
 */
package app.teltatix.redirect

import app.peltatix.AppToAppOptions

data class Model(
	val appToAppOptions: AppToAppOptions? = null,
	val linkedAccountsOwnerName: String? = null,
	val sortedAccountsModels: List<AccountModel>? = null,
	val error: RedirectError? = null,
)
