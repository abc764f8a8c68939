/*
 * Checks InvestmentsMapper.map, which turns investments into one flat list of category headers,
 * fund rows and an optional premium card. Premium status comes from a UserPremiumChecker built on
 * a dynamic-proxy UserRepository whose getDeal answers a DealInfo or null. describe reduces each
 * item to a string, so a whole ordering is compared in one assertion. The tests cover a premium
 * user, a user without premium with a fund hidden, one with nothing hidden, and which code types
 * keep their code.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.AssetCategory
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentCodeType
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import premium.UserPremiumChecker
import user.UserRepository

/**
 * The rules of the investments list (the account detail's investments screen and tab): categories
 * with their share of the account, funds largest first, and for a user without premium only the
 * two smallest funds followed by the premium card that counts the hidden ones.
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentsMapperTest {

    /**
     * Labels are read from the app's resources so the expected headers match the mapper's own
     * strings.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val res = ResourceProvider(context)
    private val euroFund = context.getString(R.string.saving_detail_investments_asset_category_euro_fund)
    private val equities = context.getString(R.string.saving_detail_investments_asset_category_equities)

    /** A user whose profile holds a deal (premium) or none. */
    private fun user(premium: Boolean): UserPremiumChecker {
        // Every interface call on the proxy lands in this lambda; only getDeal for a premium user
        // returns a value, and all other methods return null.
        val repository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ -> if (method.name == "getDeal" && premium) DealInfo() else null } as UserRepository
        return UserPremiumChecker(repository)
    }

    /**
     * codeType defaults to ISIN; only onlyAnIsinCodeOpensAFundPage passes AMF.
     */
    private fun investment(id: String, category: AssetCategory, amount: Double, codeType: InvestmentCodeType = InvestmentCodeType.ISIN) =
        Investment(
            id = id, accountId = "25", connectionId = "12", importDate = Date(),
            label = "Fund $id", code = "FR000000000$id", codeType = codeType, assetCategory = category,
            investmentManagementType = null, managementProfileName = null,
            quantity = 1.0, valuation = Amount(amount, "EUR"), averageUnitPrice = null,
            unitValue = null, valuationDate = Date(), updateDate = Date(),
            isDeleted = false, capitalGain = null, portfolioShare = null,
            originalCurrency = null, originalValuation = null, originalAverageUnitPrice = null,
            originalUnitValue = null, originalCapitalGain = null, srri = null,
            minimumRecommendedInvestmentPeriod = null, performancePercent1Year = null,
            performancePercent3Years = null, performancePercent5Years = null, pockets = null,
        )

    /**
     * Totals 1000: equities 900 (650 + 250) and euro fund 100, the fixture shared by the first
     * three tests.
     */
    private val three = listOf(
        investment("1", AssetCategory.EURO_FUND, 100.0),
        investment("2", AssetCategory.EQUITIES, 250.0),
        investment("3", AssetCategory.EQUITIES, 650.0),
    )

    /**
     * Headers print title and percentage, and funds print label and amount. Any other item type
     * falls back to toString so that it still shows in a failure message.
     */
    private fun describe(items: List<IWealthItem>): List<String> = items.map {
        when (it) {
            is WealthHeaderItem -> "header ${it.headerTitle} ${it.headerPercentage}"
            is WealthMainInfoItem -> "fund ${it.label} ${it.amount.amount}"
            is WealthPremiumItem -> "premium ${it.description}"
            else -> it.toString()
        }
    }

    @Test
    fun aPremiumUserSeesEveryCategoryLargestFirstWithItsShare() {
        // The premium case hides nothing.
        val items = InvestmentsMapper(user(premium = true), res).map(three)
        // Equities (90.0 %) come before the euro fund (10.0 %), and within equities Fund 3 (650)
        // precedes Fund 2 (250).
        assertEquals(
            listOf(
                "header $equities ${900.0 / 1000.0 * 100}", "fund Fund 3 650.0", "fund Fund 2 250.0",
                "header $euroFund ${100.0 / 1000.0 * 100}", "fund Fund 1 100.0",
            ),
            describe(items)
        )
    }

    @Test
    fun aUserWithoutPremiumSeesTheTwoSmallestFundsAndTheCountOfTheOthers() {
        // Without premium the two smallest funds, 100 and 250, stay visible and Fund 3 (650) is
        // hidden.
        val items = InvestmentsMapper(user(premium = false), res).map(three)
        // One hidden fund picks the singular form and fills the count placeholder with 1.
        val hidden = context.resources.getQuantityString(R.plurals.wealth_investments_detected, 1, 1)
        // The visible funds come smallest first, each under its own category header, and the
        // premium card closes the list.
        assertEquals(
            listOf(
                // Shares stay those of the whole account (1000).
                "header $euroFund ${100.0 / 1000.0 * 100}", "fund Fund 1 100.0",
                "header $equities ${250.0 / 1000.0 * 100}", "fund Fund 2 250.0",
                "premium $hidden",
            ),
            describe(items)
        )
    }

    /**
     * Two funds leave nothing to hide, so no premium card is expected.
     */
    @Test
    fun aUserWithoutPremiumSeesAllOfTwoFunds() {
        // take(2) keeps Fund 1 (100) and Fund 2 (250), whose total is 350.
        val items = InvestmentsMapper(user(premium = false), res).map(three.take(2))
        // Ordering is largest first as for premium, and the shares are 250/350 ≈ 71.43 and 100/350
        // ≈ 28.57 of these two funds.
        assertEquals(
            listOf(
                "header $equities ${250.0 / 350.0 * 100}", "fund Fund 2 250.0",
                "header $euroFund ${100.0 / 350.0 * 100}", "fund Fund 1 100.0",
            ),
            describe(items)
        )
    }

    @Test
    fun onlyAnIsinCodeOpensAFundPage() {
        // filterIsInstance drops headers; funds come largest first, so index 0 is the ISIN fund
        // (10) and index 1 the AMF fund (5).
        val items = InvestmentsMapper(user(premium = true), res).map(
            listOf(investment("1", AssetCategory.BONDS, 10.0), investment("2", AssetCategory.BONDS, 5.0, InvestmentCodeType.AMF))
        ).filterIsInstance<WealthMainInfoItem>()
        // The helper builds the code as "FR000000000" + id.
        assertEquals("FR0000000001", items[0].code)
        // A non-ISIN fund has its code cleared, yet its codeType is still passed on.
        assertNull(items[1].code)
        assertEquals(InvestmentCodeType.AMF, items[1].codeType)
    }
}
