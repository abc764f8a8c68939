/*
 * Turns a list of investments into the rows of the availabilities tab. The use case groups the
 * pockets by a localized availability label. For each group, in the map's order, the mapper adds a
 * header with the group's share of the total, then a main-info row. That row holds the summed
 * amount, a plural sublabel built from the pocket count, and the ids of the pockets and of the
 * investments that hold them.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.Pocket

class AvailabilitiesTabMapper(
    val res: ResourceProvider,
    val getPocketsByConditionAndAvailabilityDateUseCase: GetPocketsByConditionAndAvailabilityDateUseCase
) {

    fun map(
        investments: List<Investment>,
    ): List<IWealthItem> {
        val availabilitiesItems = mutableListOf<IWealthItem>()
        val pockets = getPocketsByConditionAndAvailabilityDateUseCase.performNow(investments)

        // This is the sum over all groups, so the header percentages add up to 100. For example,
        // groups of 300 and 900 give a total of 1200 and headers of 25 and 75.
        val totalAmount = pockets.values.flatten().sumOf { it.amount.amount }
        pockets.forEach { (availabilityDateToDisplay: String, pockets: List<Pocket>) ->
            val amount = pockets.sumOf { it.amount.amount }
            val pocketIds = pockets.map { it.id }

            availabilitiesItems.add(
                WealthHeaderItem(
                    headerTitle = availabilityDateToDisplay,
                    headerPercentage = amount / totalAmount * 100
                )
            )

            availabilitiesItems.add(
                WealthMainInfoItem(
                    amount = Amount(
                        amount = amount,
                        currency = pockets.firstNotNullOf { it.amount.currency }
                    ),
                    subLabel = res.context.resources.getQuantityString(
                        R.plurals.saving_detail_avaibilities_in_pocket,
                        pockets.size,
                        pockets.size
                    ),
                    investmentIds = investments
                        .filter { investment -> investment.pockets?.any { pocket -> pocketIds.contains(pocket.id) } == true }
                        .map { investment -> investment.id },
                    pocketsIds = pocketIds,
                    isAvailabilitiesTab = true,
                    pocketCondition = pockets.firstNotNullOf { it.condition },
                )
            )
        }

        return availabilitiesItems
    }
}
