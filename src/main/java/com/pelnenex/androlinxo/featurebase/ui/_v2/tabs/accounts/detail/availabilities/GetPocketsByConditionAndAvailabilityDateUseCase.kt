/*
 * Collects the pockets of all investments and groups them under an availability label built from
 * each pocket's condition and its date, formatted in French. Pockets are sorted by date before
 * grouping, and groupBy keeps first-appearance order. Groups therefore come out in order of their
 * earliest date, and groups whose first pocket has no date come ahead of dated ones.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.Pocket
import com.pelnenex.domain.investments.PocketCondition
import java.text.SimpleDateFormat
import java.util.Locale

class GetPocketsByConditionAndAvailabilityDateUseCase(
    val res: ResourceProvider
) {
    fun performNow(investments: List<Investment>): Map<String, List<Pocket>> {
        val pockets = investments.mapNotNull { it.pockets }
            .flatten()
            .filterNot { (it.condition == PocketCondition.DATE || it.condition == PocketCondition.UNKNOWN) && it.availabilityDate == null }
            .sortedBy { it.availabilityDate }
            .groupBy {
                getAvailabilityMessage(
                    condition = it.condition,
                    availabilityMessage = it.availabilityDate?.let { date ->
                        SimpleDateFormat(
                            "d MMMM yyyy",
                            Locale.FRENCH
                        ).format(date)
                    }.orEmpty()
                )
            }.toMutableMap()
            .apply {
                // Pockets whose label came from the else branch, such as those with a null
                // condition, share this key and are removed as one group.
                remove(AVAILABILITIES_WRONG_FORMAT)
            }

        return pockets
    }

    private fun getAvailabilityMessage(
        condition: PocketCondition?,
        availabilityMessage: String
    ): String {
        // Branch order matters. A retirement pocket with a date gets the dated label and one
        // without a date gets the generic retirement label. Any condition not matched here falls
        // to the removed key.
        return when {
            condition == PocketCondition.RETIREMENT && availabilityMessage.isNotEmpty() -> {
                res.getString(R.string.saving_detail_avaibilities_pocket_retirement_at, availabilityMessage)
            }

            condition == PocketCondition.RETIREMENT -> {
                res.getString(R.string.saving_detail_avaibilities_pocket_retirement)
            }

            condition == PocketCondition.AVAILABLE -> {
                res.getString(R.string.saving_detail_avaibilities_pocket_available)
            }

            (condition == PocketCondition.DATE || condition == PocketCondition.UNKNOWN)
                    && availabilityMessage.isNotEmpty() -> {
                res.getString(R.string.saving_detail_avaibilities_pocket_date_and_unknown_at, availabilityMessage)
            }

            else -> AVAILABILITIES_WRONG_FORMAT
        }
    }

    companion object {
        private const val AVAILABILITIES_WRONG_FORMAT = ""
    }
}
