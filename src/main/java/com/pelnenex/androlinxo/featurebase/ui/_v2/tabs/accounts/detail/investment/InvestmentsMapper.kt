/*
 * Turns a list of investments into the flat list of rows for the investment detail screen: a
 * header per asset category, followed by one card per investment. map() first sums all valuations.
 * It then groups the investments by category, orders the groups by their summed value, and orders
 * the investments inside each group by descending value. Non-premium users with more than two
 * investments see only the two smallest, in ascending groups, plus a trailing row counting the
 * hidden ones. Everyone else sees every investment, with groups in descending order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentCodeType
import premium.UserPremiumChecker
import app.dialog.ResourceProvider

class InvestmentsMapper(
  private val isUserPremium: UserPremiumChecker,
  private val res: ResourceProvider
) {
  companion object {
    /**
     * The number of investments a non-premium user sees; map() also subtracts it from the total to
     * get the hidden count.
     */
    private const val MINIMUM_INVESTMENT_SIZE_PREMIUM = 2
  }

  private fun getInvestmentAssetCategoryName(assetCategory: AssetCategory): String {
    // This when is an expression with no else branch, so every AssetCategory value needs its own
    // branch here.
    return when (assetCategory) {
      AssetCategory.EURO_FUND -> res.getString(R.string.saving_detail_investments_asset_category_euro_fund)
      AssetCategory.EQUITIES -> res.getString(R.string.saving_detail_investments_asset_category_equities)
      AssetCategory.PRIVATE_EQUITY -> res.getString(
        R.string.saving_detail_investments_asset_category_private_equity
      )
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
    }
  }

  private fun getInvestmentCards(investments: List<Investment>): List<WealthMainInfoItem> {
    // Builds one card per investment and keeps the input order; both gain fields are null when the
    // investment has no capital gain.
    return investments.map { investment ->
      WealthMainInfoItem(
          label = investment.label,
          amount = investment.valuation,
          capitalGainAmount = investment.capitalGain?.amount,
          capitalGainPercentage = investment.capitalGain?.percent,
          valuationDate = DateUtils.getPelnenexDate(investment.valuationDate),
          code = when (investment.codeType) {
            // Only ISIN codes are passed on for display; any other code type gives a null code,
            // but codeType is still kept.
            InvestmentCodeType.ISIN -> investment.code
            else -> null
          },
          codeType = investment.codeType
      )
    }
  }

  private fun getInvestmentCardsHeader(
      investmentsByAssetCategory: Map.Entry<String, List<Investment>>,
      totalValue: Double,
  ): WealthHeaderItem {
    // The percentage is the group's summed valuation over totalValue, so 30 out of 150 gives 20.
    // totalValue comes from map() and covers every investment, so in the non-premium case headers
    // show shares of the full portfolio, not of the shown items.
    return WealthHeaderItem(
        headerTitle = investmentsByAssetCategory.key,
        headerPercentage = (investmentsByAssetCategory.value.fold(0.0) { acc, investment ->
          acc + investment.valuation.amount
        }) / totalValue * 100
    )
  }

  // Non-premium users only get the smallest investments, up to the free limit
  private fun getOnlyPremiumInvestments(investments: List<Investment>): List<Investment> {
    // subList(0, 2) throws on a list with fewer than two items, so map() only calls this after
    // checking that there are more than two.
    return investments.sortedBy { it.valuation.amount }.subList(
        0,
        MINIMUM_INVESTMENT_SIZE_PREMIUM
    )
  }

  private fun getSortedInvestmentsByAssetCategoryName(
      investments: List<Investment>,
      sortMode: SortMode
  ): Map<String, List<Investment>> {
    // Each group is labelled with its category's display name and always sorted by descending
    // valuation; sortMode only orders the groups by their summed valuation. toMap on pairs builds
    // a LinkedHashMap, so that order survives.
    return investments.groupBy { it.assetCategory }
        .map { getInvestmentAssetCategoryName(it.key) to it.value.sortedByDescending { investment ->
          investment.valuation.amount }
        }.let { investmentsByAssetCategory ->
          when (sortMode) {
            SortMode.ASC ->
              investmentsByAssetCategory.sortedBy { value ->
                value.second.fold(0.0) { acc, investment -> acc + investment.valuation.amount }
              }
            SortMode.DESC ->
              investmentsByAssetCategory.sortedByDescending { value ->
                value.second.fold(0.0) { acc, investment -> acc + investment.valuation.amount }
              }
          }.toMap()
        }
  }

  fun map(investments: List<Investment>): List<IWealthItem> {
    // This sum is taken before any filtering, so header percentages are always relative to the
    // whole list.
    val totalValue = investments.fold(0.0) { acc, investment ->
      acc + investment.valuation.amount
    }

    // The count is taken before filtering so the hidden count can be worked out later.
    val totalInvestmentSize = investments.size

    // For example, a non-premium user with valuations 10, 20, 30, 40 and 50 sees the 10 and 20
    // items, ascending, and then a premium row reporting 3 more.
    return if (isUserPremium.isPremium().not() && (investments.size > MINIMUM_INVESTMENT_SIZE_PREMIUM)) {
      getOnlyPremiumInvestments(investments).let { onlyPremiumInvestments ->
        getSortedInvestmentsByAssetCategoryName(onlyPremiumInvestments, SortMode.ASC)
            .flatMap { investmentsByAssetCategory ->
              listOf<IWealthItem>(getInvestmentCardsHeader(investmentsByAssetCategory, totalValue)) + (getInvestmentCards(investmentsByAssetCategory.value))
            }
      }.toMutableList().apply {
        // The hidden count is passed twice: once to choose the plural form and once as the format
        // argument.
        add(
            WealthPremiumItem(
                description = res.context.resources.getQuantityString(
                    R.plurals.wealth_investments_detected,
                    totalInvestmentSize - MINIMUM_INVESTMENT_SIZE_PREMIUM,
                    totalInvestmentSize - MINIMUM_INVESTMENT_SIZE_PREMIUM
                )
            )
        )
      }
    } else {
      // Premium users, and anyone with two or fewer investments, get every item, with the largest
      // categories first.
      getSortedInvestmentsByAssetCategoryName(investments, SortMode.DESC)
          .flatMap { entry ->
            listOf<IWealthItem>(getInvestmentCardsHeader(entry, totalValue)) + getInvestmentCards(entry.value)
          }
    }
  }
}
