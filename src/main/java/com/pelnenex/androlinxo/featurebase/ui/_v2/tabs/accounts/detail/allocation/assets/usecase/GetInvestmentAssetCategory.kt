/*
 * Finds the investments of one account whose asset category matches a label passed in by the
 * caller. The label is turned back into an AssetCategory by comparing it with localized strings
 * from ResourceProvider. This is the reverse of the lookup in InvestmentAssetCategoryMapper, so
 * both must read the same string resources for a category name to round-trip. The repository is
 * queried for that single account id, and the category test runs over what it returns.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import app.dialog.ResourceProvider
import app.investments.InvestmentRepository

class GetInvestmentAssetCategory(
    val res: ResourceProvider,
    val wealthRepository: InvestmentRepository
) {

    // Maps a localized category label back to its asset category, unknown labels fall back to UNKNOWN
    private fun getInvestmentAssetCategoryByName(assetCategory: String): AssetCategory {
        // Each branch reads its string afresh and the first equal one wins, so the unknown label
        // and any label not listed both end as UNKNOWN.
        return when(assetCategory) {
            res.getString(R.string.saving_detail_investments_asset_category_euro_fund) -> AssetCategory.EURO_FUND
            res.getString(R.string.saving_detail_investments_asset_category_equities) -> AssetCategory.EQUITIES
            res.getString(R.string.saving_detail_investments_asset_category_private_equity) -> AssetCategory.PRIVATE_EQUITY
            res.getString(R.string.saving_detail_investments_asset_category_alternative) -> AssetCategory.ALTERNATIVE
            res.getString(R.string.saving_detail_investments_asset_category_diversified) -> AssetCategory.DIVERSIFIED
            res.getString(R.string.saving_detail_investments_asset_category_bonds) -> AssetCategory.BONDS
            res.getString(R.string.saving_detail_investments_asset_category_real_estate) -> AssetCategory.REAL_ESTATE
            res.getString(R.string.saving_detail_investments_asset_category_commodities) -> AssetCategory.COMMODITIES
            res.getString(R.string.saving_detail_investments_asset_category_monetary) -> AssetCategory.MONETARY
            res.getString(R.string.saving_detail_investments_asset_category_structured) -> AssetCategory.STRUCTURED
            res.getString(R.string.saving_detail_investments_asset_category_cryptocurrencies) -> AssetCategory.CRYPTOCURRENCIES
            res.getString(R.string.saving_detail_investments_asset_category_other) -> AssetCategory.OTHER
            res.getString(R.string.saving_detail_investments_asset_category_unknown) -> AssetCategory.UNKNOWN
            else -> {AssetCategory.UNKNOWN}
        }
    }

    /**
     * The label lookup sits inside the filter lambda, so it runs once per investment returned.
     * Results keep the repository's order and are empty when nothing matches.
     */
    fun perform(allocationName: String, accountId: String) : List<Investment> {
        return wealthRepository
            .filterByAccountIds(listOf(accountId))
            .filter { it.assetCategory == getInvestmentAssetCategoryByName(allocationName)}
    }
}
