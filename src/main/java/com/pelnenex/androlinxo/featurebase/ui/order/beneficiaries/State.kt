/*
 * Every state the beneficiaries view model posts: load outcomes, delete outcomes and Cleared.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import app.http.HttpException2
import basemodels.Tagged

sealed class State {
	object Loading : State()
	data class Loaded(val list: List<Tagged>) : State()
	object Empty : State()
	/**
	 * Defaults to null, but the view model always passes the caught exception.
	 */
	data class LoadApiException(val httpException: HttpException2? = null) : State()

	data class AliasDeleted(val id: String) : State()
	object AliasNotDeleted : State()
	data class DeleteApiException(val httpException: HttpException2? = null) : State()

	object Cleared : State()
}
