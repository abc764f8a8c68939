package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets

import app.premium.PremiumDialog
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import testing.TrendsScreens

/**
 * Financial assets: the analysis tab's summary opens the asset types; the demo user holds no deal, so
 * a type's details are offered through the premium dialog.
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
    fun theAssetTypesOfferTheirDetailsThroughThePremiumDialogWithoutADeal() {
        val main = TrendsScreens.analysisTab()
        val assets = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_financial_assets))
        assertEquals(FinancialAssetsActivity::class.java, assets.javaClass)
        assertTrue(TrendsScreens.texts(assets).contains(assets.getString(R.string.analysis_financial_assets)))

        TrendsScreens.tapRowAt(assets, R.id.list, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PremiumDialog && dialog.isShowing)
    }
}
