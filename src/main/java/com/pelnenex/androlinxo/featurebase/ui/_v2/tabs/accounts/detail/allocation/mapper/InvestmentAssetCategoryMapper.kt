/*
 * Builds the flat list of investment rows for an account's asset view, ordered by category weight
 * and then by amount. Investments are sorted by valuation amount and grouped under the localized
 * label of their asset category. The groups are ranked by their summed valuation, largest first.
 * Each group's investments are then emitted largest first as WealthMainInfoItem rows carrying the
 * valuation, label, capital gain figures when present, a date converted with DateUtils, and the
 * code only for ISIN codes. Group labels are used only for grouping and ordering and never appear
 * in the output.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentCodeType
import app.dialog.ResourceProvider

class InvestmentAssetCategoryMapper(val res: ResourceProvider) {

    private fun getInvestmentAssetCategoryName(assetCategory: AssetCategory?): String {
        // A null category reaches the else branch and gets the same unknown label as UNKNOWN, so
        // both land in one group in map.
        return when(assetCategory) {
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
            AssetCategory.UNKNOWN ->  res.getString(R.string.saving_detail_investments_asset_category_unknown)
            else -> {
                res.getString(R.string.saving_detail_investments_asset_category_unknown)
            }
        }
    }

    /**
     * For example, EQUITIES at 100 and 50 and BONDS at 120 give group sums of 150 and 120, so the
     * output is Equities 100, Equities 50, Bonds 120.
     */
    fun map(investments: List<Investment>) : List<IWealthItem> {

        val items = mutableListOf<IWealthItem>()

        // Sort items
        val measureInvestmentsByAmount = { it: Investment -> it.valuation.amount }
        // groupBy keeps keys in first-seen order and the group sort is stable, so groups with
        // equal sums follow the position of their largest investment. Grouping is by label text,
        // so categories sharing a label merge.
        val sortedInvestments = investments
            .sortedByDescending(measureInvestmentsByAmount)

        // Group by assetCategory
        sortedInvestments
            .groupBy { investment ->
                // ASSET CATEGORY
                getInvestmentAssetCategoryName(investment.assetCategory)
            }
            .toList()
            // Sort group by assetCategory
            .sortedByDescending { (_, assetCategoryGroup) ->
                assetCategoryGroup.sumOf { it.valuation.amount }
            }
            .toMap()
            // Prepare rendering
            .forEach { (_, investments) ->
                investments.let {
                    // FORMAT USE CASE
                    it.sortedByDescending(measureInvestmentsByAmount).forEach { investment ->
                        WealthMainInfoItem(
                            // MAIN < BASE INFO
                            amount = investment.valuation,
                            label = investment.label,
                            capitalGainAmount = investment.capitalGain?.amount,
                            capitalGainPercentage = investment.capitalGain?.percent,
                            // DATE
                            valuationDate = DateUtils.getPelnenexDate(investment.valuationDate),
                            code = if (investment.codeType == InvestmentCodeType.ISIN) investment.code else null,
                            codeType = investment.codeType
                        ).also { item ->
                            // FORMAT USE CASE
                            items.add(item)
                        }
                    }
                }
            }

        // Rows hold no group headers or separators, and an empty input returns an empty list.
        return items
    }
}
