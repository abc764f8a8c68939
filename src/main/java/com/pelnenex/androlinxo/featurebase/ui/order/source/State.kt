/*
 * A closed set of states in which only Loaded, ApiException and AmountUpdated carry data; the rest
 * are singletons.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source

import app.http.HttpException2
import basemodels.Tagged

sealed class State {
    object Empty : State()

    object Loading : State()
    data class Loaded(val list: List<Tagged>) : State()
    /**
     * The exception defaults to null, so this state may carry no error detail.
     */
    data class ApiException(val httpException: HttpException2? = null) : State()

    object SourceSelected : State()
    object SourceDisabled : State()
    data class AmountUpdated(val transferAmountText: String) : State()
    object Cleared : State()
}
