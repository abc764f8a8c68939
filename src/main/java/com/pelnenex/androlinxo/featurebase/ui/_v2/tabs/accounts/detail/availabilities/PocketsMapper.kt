/*
 * Turns a list of investments into display rows for the requested pocket ids: one header per asset
 * category, each followed by one row per matching pocket. Investments owning a requested pocket
 * become PocketsDetails, are ranked by their summed pocket amounts, and are grouped by the label
 * that getInvestmentAssetCategoryName resolves. Headers and rows go into one list in turn, so the
 * result reads header, rows, header, rows.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.model.PocketsDetails
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentCodeType

class PocketsMapper(val res : ResourceProvider) {

    /**
     * Returns an empty list when no investment holds a pocket listed in pocketsIds.
     */
    fun map(investments: List<Investment>, pocketsIds: List<String>) : List<IWealthItem> {
        // Rows are added here in output order; the map calls below matter only for these
        // additions.
        val items = arrayListOf<IWealthItem>()

        // An investment is dropped when its pockets are null or none match pocketsIds; a kept one
        // still carries all its pockets.
        val itemsAccountDetails = investments.mapNotNull { investment ->
            investment.pockets?.let { pockets->
                pockets.firstOrNull { candidate -> pocketsIds.contains(candidate.id) }.let { pocket  ->
                    if (pocket != null){

                        PocketsDetails(
                            capitalGainAmount = investment.capitalGain?.amount,
                            capitalGainPercentage = investment.capitalGain?.percent,
                            assetCategoryMessage = getInvestmentAssetCategoryName(investment.assetCategory),
                            label = investment.label,
                            valuationDate = investment.valuationDate,
                            pockets = pockets.sortedByDescending { it.amount.amount },
                            code = if (investment.codeType == InvestmentCodeType.ISIN) investment.code else null,
                        )
                    }else{
                        null
                    }
                }
            }
        }.sortedByDescending { it.pockets.sumOf { it.amount.amount } }

        // Sums every pocket of each kept investment, including pockets not in pocketsIds, so
        // header shares are taken against this wider total.
        val total = itemsAccountDetails.sumOf { details ->
            details.pockets.sumOf { it.amount.amount }
        }

        val groupByAssetCategory  = itemsAccountDetails.groupBy { it.assetCategoryMessage }

        groupByAssetCategory.map { entry ->
            val key = entry.key
            val values = entry.value


            val totalPockets = values.sumOf { investmentDetails ->
                investmentDetails.pockets.sumOf { it.amount.amount }
            }

            // Pockets of 30 and 10 against a total of 160 give (40 / 160) * 100.
            val perc = (totalPockets / total) * 100

            items.add(
                WealthHeaderItem(
                    headerTitle = key,
                    headerPercentage = perc,
                )
            )

            // Add items for each investment in the asset category
            values.map{ multiplePockets->
                val isMultiplePockets = multiplePockets.pockets.size > 1
                //  check pocketsIds
                multiplePockets.pockets.map { pocket ->
                    if (pocketsIds.contains(pocket.id)) {
                        items.add(
                            WealthMainInfoItem(
                                amount = pocket.amount,
                                label = multiplePockets.label,
                                capitalGainAmount = if (isMultiplePockets) null else multiplePockets.capitalGainAmount,
                                capitalGainPercentage = if (isMultiplePockets) null else multiplePockets.capitalGainPercentage,
                                valuationDate = DateUtils.getPelnenexDate(multiplePockets.valuationDate),
                                code = multiplePockets.code,
                            )
                        )
                    }
                }
            }
        }

        return items
    }

    /**
     * Null and any unlisted value get the same string as UNKNOWN, so they fall into one group.
     */
    private fun getInvestmentAssetCategoryName(assetCategory: AssetCategory?): String {
        return when (assetCategory) {
            AssetCategory.EURO_FUND -> res.getString(R.string.saving_detail_investments_asset_category_euro_fund)
            AssetCategory.EQUITIES -> res.getString(R.string.saving_detail_investments_asset_category_equities)
            AssetCategory.PRIVATE_EQUITY -> res.getString(R.string.saving_detail_investments_asset_category_private_equity)
            AssetCategory.ALTERNATIVE -> res.getString(R.string.saving_detail_investments_asset_category_alternative)
            AssetCategory.DIVERSIFIED -> res.getString(R.string.saving_detail_investments_asset_category_diversified)
            AssetCategory.BONDS -> res.getString(R.string.saving_detail_investments_asset_category_bonds)
            AssetCategory.REAL_ESTATE -> res.getString(R.string.saving_detail_investments_asset_category_real_estate)
            AssetCategory.COMMODITIES -> res.getString(R.string.saving_detail_investments_asset_category_commodities)
            AssetCategory.MONETARY -> res.getString(R.string.saving_detail_investments_asset_category_monetary)
            AssetCategory.STRUCTURED -> res.getString(R.string.saving_detail_investments_asset_category_structured)
            AssetCategory.CRYPTOCURRENCIES -> res.getString(R.string.saving_detail_investments_asset_category_cryptocurrencies)
            AssetCategory.OTHER -> res.getString(R.string.saving_detail_investments_asset_category_other)
            AssetCategory.UNKNOWN -> res.getString(R.string.saving_detail_investments_asset_category_unknown)
            else -> res.getString(R.string.saving_detail_investments_asset_category_unknown)
        }
    }
}
