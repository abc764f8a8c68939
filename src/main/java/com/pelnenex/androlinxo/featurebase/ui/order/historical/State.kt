/*
 * Every value HistoricalOrderViewModel can emit: Loaded holds one mapped batch, ApiException the
 * caught HTTP failure.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical

import basemodels.Tagged
import app.http.HttpException2

sealed class State {
    object NoMoreItemToLoad : State()
    object FirstLoading : State()
    data class ApiException(val httpException: HttpException2) : State()
    data class Loaded(val list: List<Tagged>) : State()
    object Cleared : State()
}
