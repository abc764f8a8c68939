/*
 * Shows a BottomSheetMenuFragment with two rows on a bare FragmentActivity and checks both kinds
 * of row. The first row has only a listener. The second carries UnavailableData, whose reason is
 * appended in brackets to the title and which disables the row. idleMainLooper runs the posted
 * work, so the sheet's view exists after show and the dismissal has completed after a click.
 */
package app.analytics

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BottomSheetMenuFragmentTest {

    @Test
    fun anAvailableRowRunsItsActionAndAnUnavailableRowOnlyShowsWhy() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        val sheet = BottomSheetMenuFragment().apply {
            title = "Choose"
            dismissOnSelect = true
            menu = listOf(
                BottomSheetMenuItem("Redirect", listener = View.OnClickListener { chosen += "redirect" }),
                BottomSheetMenuItem("Embedded", data = UnavailableData(R.color.secondarySystem, R.color.primarySystem, "not offered"),
                    listener = View.OnClickListener { chosen += "embedded" }),
            )
        }
        sheet.show(activity.supportFragmentManager, "menu")
        ShadowLooper.idleMainLooper()

        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.bottomSheetMenuItems)
        // Rows are added in menu order, so index 1 is the unavailable row and index 0 the
        // available one.
        val embedded = rows.getChildAt(1) as TextView
        assertEquals("Embedded (not offered)", embedded.text.toString())
        assertFalse(embedded.isEnabled)
        // Even a direct performClick on the disabled row must not reach its listener.
        embedded.performClick()
        assertTrue(chosen.isEmpty())

        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("redirect"), chosen)
        // With dismissOnSelect set, choosing a row removes the sheet from the fragment manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("menu"))
    }
}
