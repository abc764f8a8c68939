package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeInfo
import sentinels.PremiumDialogType

/**
 * Base notify model to :
 *
 * Update Accounts filters
 *
 * Update Date ranges filters
 *
 * Update premium dialog
 *
 * Update nav dates range info
 *
 * Open & Close the dates range shortcuts dialog
 *
 */
public data class FiltersModel(
	val refresh: RefreshFiltersModel? = null,
	val datesRangeInfo: DatesRangeInfo? = null,
	val premiumDialogType: PremiumDialogType? = null,
	val openDatesRangeShortCutsDialog: Boolean = false,
	val closeDatesRangeShortCutsDialog: Boolean = false,
)
