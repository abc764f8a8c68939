/*
 * Carries one investment for PocketsMapper: its category label used for grouping, its capital
 * gain, and the full pocket list summed for totals.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.model

import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Pocket
import java.util.Date

data class PocketsDetails(
    val capitalGainAmount: Amount?,
    val capitalGainPercentage: Double?,
    val assetCategoryMessage: String,
    val label: String?,
    val valuationDate: Date?,
    val pockets: List<Pocket>,
    val code: String? = null
)
