/*
 * Carries a list of Tagged accounts and a dates range, which may be null, for refreshing the
 * filters.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

import basemodels.Tagged
import app.transactions3.DatesRange

public data class RefreshFiltersModel(
	val accounts: List<Tagged>,
	val datesRange: DatesRange?,
)
