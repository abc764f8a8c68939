/*
 * Turns a list of investments into pie slices, one per asset category, ordered by each category's
 * summed valuation from largest to smallest. performNow stores the grand total, groups and sums
 * the investments, and labels each group through the category-name lookup. It then colors the
 * slices in order with three colors derived once, at construction, from the primaryPositive
 * resource. The total is kept in a field that each call overwrites before use.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase

import androidx.core.graphics.toColorInt
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice
import com.pelnenex.data.shared.client.Colors
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment

/**
 * Use case which creates objects of [PieChartSlice]
 * from list of [Investment] for building Pie Chart.
 *
 * @param res the resource provider.
 **/
class CreatePieChartSliceFromInvestmentUseCase(
    val res: ResourceProvider
) {

    private var totalAmount: Double = 0.0
    /**
     * The prefix is stripped before the hex is passed to Colors.findAnalogous, and # is put back
     * when each result is parsed; the derived list must hold at least three entries or the lines
     * below throw.
     */
    private val rawColor: String =
        res.getString(R.color.primaryPositive).removePrefix(PREFIX_FROM_COLOR)
    private val colors = Colors.findAnalogous(rawColor, 0.7, 0.7)
    private val referenceColor: Int = "#${colors[0]}".toColorInt()
    private val lightColor: Int = "#${colors[1]}".toColorInt()
    private val darkColor: Int = "#${colors[2]}".toColorInt()

    /**
     * Categories without their own branch, including null, fall back to the unknown label.
     */
    private fun getInvestmentAssetCategoryName(assetCategory: AssetCategory?): String {
        return when (assetCategory) {
            AssetCategory.EURO_FUND ->
                res.getString(R.string.saving_detail_investments_asset_category_euro_fund)

            AssetCategory.EQUITIES ->
                res.getString(R.string.saving_detail_investments_asset_category_equities)

            AssetCategory.PRIVATE_EQUITY ->
                res.getString(R.string.saving_detail_investments_asset_category_private_equity)

            AssetCategory.ALTERNATIVE ->
                res.getString(R.string.saving_detail_investments_asset_category_alternative)

            AssetCategory.DIVERSIFIED ->
                res.getString(R.string.saving_detail_investments_asset_category_diversified)

            AssetCategory.BONDS ->
                res.getString(R.string.saving_detail_investments_asset_category_bonds)

            AssetCategory.REAL_ESTATE ->
                res.getString(R.string.saving_detail_investments_asset_category_real_estate)

            AssetCategory.COMMODITIES ->
                res.getString(R.string.saving_detail_investments_asset_category_commodities)

            AssetCategory.MONETARY ->
                res.getString(R.string.saving_detail_investments_asset_category_monetary)

            AssetCategory.STRUCTURED ->
                res.getString(R.string.saving_detail_investments_asset_category_structured)

            AssetCategory.CRYPTOCURRENCIES ->
                res.getString(R.string.saving_detail_investments_asset_category_cryptocurrencies)

            AssetCategory.OTHER ->
                res.getString(R.string.saving_detail_investments_asset_category_other)

            AssetCategory.UNKNOWN ->
                res.getString(R.string.saving_detail_investments_asset_category_unknown)

            else ->
                res.getString(R.string.saving_detail_investments_asset_category_unknown)
        }
    }

    /**
     * Slices alternate reference and light by index; with an odd count above one, the last becomes
     * dark so it differs from the first slice. Three slices give reference, light, dark; four give
     * reference, light, reference, light; one gives reference.
     */
    private fun setSliceColors(
        slices: MutableList<PieChartSlice>
    ): MutableList<PieChartSlice> {

        val isOddSlicesCount = slices.size % 2 == 1
        val hasMoreThanTwoSlices = slices.size > 1

        slices.forEachIndexed { index, pieChartSlice ->
            when {
                isOddSlicesCount
                        && hasMoreThanTwoSlices
                        && index == slices.size - 1 -> pieChartSlice.color = darkColor

                index % 2 == 1 -> pieChartSlice.color = lightColor

                else -> pieChartSlice.color = referenceColor
            }
        }
        return slices
    }

    /**
     * Performs the creation of investment Pie Chart Slice.
     *
     * @param investments the investments from which we retrieve some information.
     *
     * @return a list of [PieChartSlice].
     */
    fun performNow(investments: List<Investment>): List<PieChartSlice> {
        // A zero total makes every percentage NaN or infinite.
        totalAmount = investments.sumOf { it.valuation.amount }

        // Investments are sorted largest first, so within a group the currency comes from the
        // largest holding with a non-null currency, and firstNotNullOf throws if there is none.
        // Groups are then sorted by their sums, and toMap keeps that order. Example: EQUITIES 60
        // and 10 with BONDS 30 give EQUITIES 70 (70%) then BONDS 30 (30%), total 100.
        return investments
            .sortedByDescending { it.valuation.amount }
            .groupBy { it.assetCategory }
            .toList()
            .sortedByDescending { (_, value) -> value.sumOf { it.valuation.amount } }
            .toMap()
            .map { (assetCategory, value) ->
                PieChartSlice(
                    Amount(
                        value.sumOf { it.valuation.amount },
                        value.firstNotNullOf { it.valuation.currency }
                    ),
                    getInvestmentAssetCategoryName(assetCategory),
                    (value.sumOf { it.valuation.amount } / totalAmount) * 100,
                    totalAmount
                )
            }
            .toMutableList()
            .also { setSliceColors(it) }
    }

    companion object {
        const val PREFIX_FROM_COLOR = "#ff"
    }
}
