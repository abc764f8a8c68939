package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets

import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.investments.InvestmentRepository
import app.premium.PremiumDialog
import com.google.gson.JsonParser
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client

/**
 * Financial assets: the analysis tab's summary opens the asset types of the savings accounts. The
 * demo user holds no deal, so a type's details are offered through the premium dialog; its settings
 * take an account out of the analyses (a user property on the server). With a deal, a type opens the
 * investments it holds.
 */
@RunWith(RobolectricTestRunner::class)
class FinancialAssetsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Before
    fun demoData() {
        StubServer.start().reset()
    }

    @Test
    fun theAssetTypesOfferTheirDetailsThroughThePremiumDialogWithoutADealAndTheSettingsLeaveAnAccountOut() {
        val main = TrendsScreens.analysisTab()
        val assets = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_financial_assets))
        assertEquals(FinancialAssetsActivity::class.java, assets.javaClass)
        assertTrue(TrendsScreens.texts(assets).contains(assets.getString(R.string.analysis_financial_assets)))

        TrendsScreens.tapRowAt(assets, R.id.list, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PremiumDialog && dialog.isShowing)
        dialog.dismiss()

        // The header's settings button lists the savings accounts; the life insurance is switched off.
        TrendsScreens.tapView(assets, R.id.rightActionImageButton)
        V1Client.idleUntil { TrendsScreens.texts(assets).containsAll(listOf("Livret A", "Assurance vie")) }
        assertTrue(TrendsScreens.texts(assets).containsAll(listOf("Livret A", "Assurance vie")))
        TrendsScreens.tapRow(assets, "Assurance vie")
        val properties = StubServer.start().user(DemoUser.EMAIL).getAsJsonObject("properties")
        val key = "accounts.not.included.in.wealth.investments.analyses.string"
        V1Client.idleUntil { properties.has(key) }
        assertEquals("25", properties.get(key).asString)

        // The header's back leaves the settings, then the screen: the analysis tab's summary no
        // longer counts the life insurance's funds.
        repeat(2) { if (!assets.isFinishing) TrendsScreens.tapView(assets, R.id.leftActionImageButton) }
        assertTrue(assets.isFinishing)
        shadowOf(main).receiveResult(assets.intent, shadowOf(assets).resultCode, shadowOf(assets).resultIntent)
        val lifeInsurance = main.getString(R.string.account_section_subtype_aviecapi)
        val title = main.getString(R.string.analysis_financial_assets)
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().let { it.contains(title) && !it.contains(lifeInsurance) } }
        val texts = TrendsScreens.rowTexts(main)
        assertTrue("no $lifeInsurance in $texts", !texts.contains(lifeInsurance) && texts.contains(title))
    }

    @Test
    fun withADealAnAssetTypeOpensItsInvestments() {
        // A paid deal, set on the stub server's demo user by the test.
        StubServer.start().user(DemoUser.EMAIL).add("dealInfo", JsonParser.parseString("""{"dealSource": "GooglePlay"}"""))
        val main = TrendsScreens.analysisTab()
        val assets = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_financial_assets))
        TrendsScreens.tapRowAt(assets, R.id.list, 0)
        val texts = TrendsScreens.texts(assets)
        assertTrue("the funds in $texts", texts.containsAll(listOf("Fonds Euro Démo", "Actions Monde Démo")))

        // Two fetches of the investments at once (the accounts tab, and a link that opens it again)
        // keep each investment once.
        val repository = (MainApplication.appComponent() as FeatureComponent).overviewRepositoryProvider.get() as InvestmentRepository
        runBlocking { listOf(async { repository.fetchInvestments() }, async { repository.fetchInvestments() }).awaitAll() }
        assertEquals(StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("investments").size(), repository.investments.size)
    }
}
