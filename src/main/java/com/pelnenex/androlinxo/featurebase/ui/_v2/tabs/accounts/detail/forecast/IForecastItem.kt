/*
 * Common row type for every item the forecast mapper emits, via Tagged.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

import basemodels.Tagged

interface IForecastItem: Tagged
