/*
 * Selects day-grouped sections with balance footers, or one flat sorted list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

enum class ForecastDisplayType {
    Daily, List
}
