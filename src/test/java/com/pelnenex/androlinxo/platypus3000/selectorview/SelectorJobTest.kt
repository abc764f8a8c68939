package com.pelnenex.androlinxo.platypus3000.selectorview

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import app.picker.SelectorBottomSheet
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.TrendsScreens
import testing.V1Client

/**
 * The selector field of the UI kit and its bottom sheet, as the user reaches them: analysis tab ->
 * financial assets. The field shows the grouping in use; a tap opens the sheet, and the grouping
 * scrolled to and validated there regroups the assets (here by asset class).
 */
@RunWith(RobolectricTestRunner::class)
class SelectorJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theGroupingValidatedInTheSheetRegroupsTheFinancialAssets() {
        StubServer.start().reset()
        val main = TrendsScreens.analysisTab()
        val assets = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_financial_assets)) as FragmentActivity
        val selector = assets.findViewById<SelectorView>(R.id.selector)
        assertEquals("Famille", selector.binding.selectedText.text.toString())
        val byFamily = TrendsScreens.rowTexts(assets)

        selector.binding.root.performClick()
        V1Client.idleUntil { sheet(assets)?.view != null }
        val sheet = sheet(assets)!!.requireView()
        // The wheel starts on the middle item (Type); the user drags it one item on.
        val wheel = sheet.findViewById<NumberPicker>(R.id.selectorViewPicker)
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, 1080, sheet.measuredHeight)
        wheel.scrollBy(0, -wheel.height / 3)
        assertEquals(2, wheel.value)
        sheet.findViewById<Button>(R.id.validateBtn).performClick()
        V1Client.idleUntil { TrendsScreens.rowTexts(assets) != byFamily }

        assertEquals("Classe d'actifs", selector.binding.selectedText.text.toString())
        assertNotEquals(byFamily, TrendsScreens.rowTexts(assets))
    }

    private fun sheet(activity: FragmentActivity): SelectorBottomSheet? =
        activity.supportFragmentManager.fragments.filterIsInstance<SelectorBottomSheet>().firstOrNull()
}
