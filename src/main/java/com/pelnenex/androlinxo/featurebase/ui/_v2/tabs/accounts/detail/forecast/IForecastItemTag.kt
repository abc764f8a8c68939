/*
 * Enumerates ten item tags; declaration order fixes each constant's ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

enum class IForecastItemTag {
    NotAllowed,
    Chart,
    Loading,
    SectionHeader,
    SectionFooter,
    Forecast,
    Top,
    Bottom,
    Header,
    EmptyForecast,
}
