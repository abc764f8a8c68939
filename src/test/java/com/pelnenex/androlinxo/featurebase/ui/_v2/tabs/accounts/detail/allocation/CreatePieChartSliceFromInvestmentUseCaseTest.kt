/*
 * Checks how CreatePieChartSliceFromInvestmentUseCase turns investments into pie slices. It groups
 * them by asset category, sums their valuations, orders the groups by size, and gives each slice
 * its share, the pie's total and a colour. Each test builds investments with the investment
 * helper, calls performNow synchronously and compares the whole slice list field by field. The
 * expected colours are not written as literals. They are derived in shades from the app's
 * primaryPositive resource, so the tests follow that colour if it changes.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import android.content.Context
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase.CreatePieChartSliceFromInvestmentUseCase
import com.pelnenex.data.shared.client.Colors
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentCodeType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the allocation pie of the account detail (allocation card and tab): one slice per
 * asset category, largest first, with its share of the account; colours alternate around the
 * circle from the app's positive colour, and an odd last slice takes the dark shade so that it
 * never touches a slice of its own colour.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePieChartSliceFromInvestmentUseCaseTest {

    /**
     * Robolectric's application supplies the real resources, so names and colours are read exactly
     * as the use case reads them.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val useCase = CreatePieChartSliceFromInvestmentUseCase(ResourceProvider(context))

    /** The shades the pie is drawn with: reference, light and dark, from R.color.primaryPositive. */
    private val shades = run {
        // The and 0xFFFFFF drops the alpha byte, and %06x pads to six lowercase hex digits, so a
        // low value such as 0xFF00A050 gives "00a050" rather than a shorter string.
        val positive = String.format("%06x", context.getColor(R.color.primaryPositive) and 0xFFFFFF)
        // Only the first three analogous colours are kept, in the index order the assertions use:
        // 0 reference, 1 light, 2 dark; parseColor needs the leading '#'.
        Colors.findAnalogous(positive, 0.7, 0.7).take(3).map { Color.parseColor("#$it") }
    }

    /**
     * Only id, category and amount vary; the id also forms the label and the code, for example
     * "Fund 3" and "FR0000000003".
     */
    private fun investment(id: String, category: AssetCategory, amount: Double) = Investment(
        id = id, accountId = "25", connectionId = "12", importDate = Date(),
        label = "Fund $id", code = "FR000000000$id", codeType = InvestmentCodeType.ISIN, assetCategory = category,
        investmentManagementType = null, managementProfileName = null,
        quantity = 1.0, valuation = Amount(amount, "EUR"), averageUnitPrice = null,
        unitValue = null, valuationDate = Date(), updateDate = Date(),
        isDeleted = false, capitalGain = null, portfolioShare = null,
        originalCurrency = null, originalValuation = null, originalAverageUnitPrice = null,
        originalUnitValue = null, originalCapitalGain = null, srri = null,
        minimumRecommendedInvestmentPeriod = null, performancePercent1Year = null,
        performancePercent3Years = null, performancePercent5Years = null, pockets = null,
    )

    @Test
    fun oneSlicePerCategoryLargestFirstWithItsShare() {
        // Equities appear twice (250 + 650) and the euro fund once (100), so grouping and summing
        // are both exercised.
        val slices = useCase.performNow(
            listOf(
                investment("1", AssetCategory.EURO_FUND, 100.0),
                investment("2", AssetCategory.EQUITIES, 250.0),
                investment("3", AssetCategory.EQUITIES, 650.0),
            )
        )
        assertEquals(
            listOf(
                context.getString(R.string.saving_detail_investments_asset_category_equities),
                context.getString(R.string.saving_detail_investments_asset_category_euro_fund),
            ),
            slices.map { it.name }
        )
        // Equities sum to 900 and rank before the euro fund's 100; the total is 1000.
        assertEquals(listOf(900.0, 100.0), slices.map { it.valueAmount.amount })
        // The expected shares are written as the same expressions (90.0 and 10.0) so that list
        // equality, which has no delta, matches the computed doubles exactly.
        assertEquals(listOf(900.0 / 1000.0 * 100, 100.0 / 1000.0 * 100), slices.map { it.percentage })
        // Every slice carries the total of the whole pie, not its own value.
        assertEquals(listOf(1000.0, 1000.0), slices.map { it.pieChartTotalValue })
        // Two slices: reference then light.
        assertEquals(listOf(shades[0], shades[1]), slices.map { it.color })
    }

    @Test
    fun anOddLastSliceTakesTheDarkShade() {
        // Three categories given already in decreasing order (300, 200, 100), so each slice's
        // position equals its input position.
        val slices = useCase.performNow(
            listOf(
                investment("1", AssetCategory.EURO_FUND, 300.0),
                investment("2", AssetCategory.EQUITIES, 200.0),
                investment("3", AssetCategory.BONDS, 100.0),
            )
        )
        // A reference third slice would sit next to the first, reference, slice around the circle,
        // so the third slice takes index 2.
        assertEquals(listOf(shades[0], shades[1], shades[2]), slices.map { it.color })
    }

    @Test
    fun aSingleCategoryIsOneReferenceSliceOfTheWhole() {
        // Two bonds of 40 and 60 merge into one slice worth 100.
        val slices = useCase.performNow(listOf(investment("1", AssetCategory.BONDS, 40.0), investment("2", AssetCategory.BONDS, 60.0)))
        assertEquals(1, slices.size)
        assertEquals(100.0, slices[0].valueAmount.amount, 0.0)
        // A single category is 100 % of the pie, compared exactly with a delta of 0.0.
        assertEquals(100.0, slices[0].percentage, 0.0)
        assertEquals(shades[0], slices[0].color)
    }

    @Test
    fun noInvestmentGivesNoSlice() {
        // An empty input yields an empty list rather than an exception.
        assertEquals(0, useCase.performNow(emptyList()).size)
    }
}
