package com.pelnenex.androlinxo.platypus3000.selectorview

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.picker.SelectorBottomSheet
import app.ui.selector.SelectorItem
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The selector field of the UI kit and its
 * bottom sheet (the financial assets filter uses it): it shows the selected item, a tap opens the
 * sheet, and validating there selects the item the picker shows.
 */
@RunWith(RobolectricTestRunner::class)
class SelectorViewTest {

    @Test
    fun theSheetSelectsTheItemThePickerShows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val selector = SelectorView(activity)
        activity.setContentView(selector)
        var selected = -1
        selector.onItemSelected = { selected = it }
        val items = arrayOf(SelectorItem("a", "All"), SelectorItem("b", "Banks"), SelectorItem("c", "Cards"))
        selector.setItems(items, 0)
        assertEquals("All", selector.binding.selectedText.text.toString())

        selector.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectorBottomSheet>().single()
        // The picker starts on the middle item.
        sheet.requireView().findViewById<Button>(R.id.validateBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, selected)
        assertEquals("Banks", selector.binding.selectedText.text.toString())
    }
}
