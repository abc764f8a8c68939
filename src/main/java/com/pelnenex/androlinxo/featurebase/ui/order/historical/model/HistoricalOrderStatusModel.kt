/*
 * Three closed order outcomes, each carrying display text, so a when over them can be exhaustive.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.model

sealed class HistoricalOrderStatusModel {

    data class Success(val statusText: String) : HistoricalOrderStatusModel()

    data class Fail(val statusText: String) : HistoricalOrderStatusModel()

    data class InProgress(val statusText: String) : HistoricalOrderStatusModel()

}
