package com.pelnenex.androlinxo.featurebase.ui.order.result

import app.peltatix.AppToAppOptions
import app.http.HttpException2

/**
 * Sealed, so an exhaustive when must handle every state below.
 */
sealed class State {

	object Cleared : State()

	object Loading : State()

	data class OrderInProgress(val reference: String) : State()

	data class OrderSuccess(val reference: String) : State()

	data class OrderRejected(val reference: String) : State()

	data class PaymentOrderGenerated(val appToAppOptions: AppToAppOptions) : State()

	/**
	 * Defaults to null, so an error can be reported without any HttpException2.
	 */
	data class UnexpectedError(val httpException: HttpException2? = null) : State()
}
