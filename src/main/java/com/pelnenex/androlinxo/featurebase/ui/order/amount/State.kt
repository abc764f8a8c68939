/*
 * Lists the amount screen's states as a closed sealed hierarchy, so a `when` over State can be
 * exhaustive; four variants carry data and the rest are singleton objects.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount

import app.http.HttpException2

sealed class State {
    object EmailUnverified : State()
    object Authorized : State()
    object AmountSet : State()
    object Loading : State()
    data class EmailSent(val userEmail: String) : State()
    data class EmailNotSent(val userEmail: String) : State()
    object NoEligibleAccount : State()
    object NoConnection : State()
    object AmountError : State()
    data class AmountUpdated(
        val prettyFormattedAmount: String,
        val isAmountValid: Boolean
    ) : State()
    /**
     * The exception defaults to null, so a failure can be reported without an HttpException2 at
     * hand.
     */
    data class ApiException(val httpException: HttpException2? = null) : State()
    object NoPermission : State()
    object Cleared : State()
}
