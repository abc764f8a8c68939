/*
 * Inflates the main activity layout, takes its PelnenexBottomNavigationMenuLayout and drives it
 * directly. Clicks on item views reach the MenuItemListener as view ids in click order.
 * setSelectedItem colours only the selected title, and setItemVisibility hides and shows an item.
 */
package com.pelnenex.androlinxo.components.ui.menu

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dispatch2.MenuItemListener
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's bottom navigation: tab clicks, the selected tab and hidden tabs. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {

    @Test
    fun aTabClickNamesTheTabAndOnlyTheSelectedTabIsColoured() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout is inflated with no parent and never attached to the activity; the menu is
        // used on its own.
        val root = LayoutInflater.from(activity).inflate(R.layout.main_pelnenex_activity, null)
        val menu = root.findViewById<PelnenexBottomNavigationMenuLayout>(R.id.bottomNavigationMenu)
        val clicked = mutableListOf<Int>()
        menu.setClickListener(MenuItemListener { clicked += it })

        menu.findViewById<View>(R.id.actionAnalysis).performClick()
        menu.findViewById<View>(R.id.actionMenu).performClick()
        assertEquals(listOf(R.id.actionAnalysis, R.id.actionMenu), clicked)

        menu.setSelectedItem(R.id.actionMenu)
        fun titleColor(id: Int) = menu.findViewById<View>(id).findViewById<TextView>(R.id.title).currentTextColor
        assertEquals(activity.getColor(R.color.primarySystem), titleColor(R.id.actionMenu))
        // An unselected title keeps #5F5F5F, checked here on the overview item.
        assertEquals(Color.parseColor("#5F5F5F"), titleColor(R.id.actionOverview))

        menu.setItemVisibility(R.id.actionTransfer, false)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.actionTransfer).visibility)
        menu.setItemVisibility(R.id.actionTransfer, true)
        // Showing the item again is checked only as not GONE, so either VISIBLE or INVISIBLE would
        // pass.
        assertFalse(menu.findViewById<View>(R.id.actionTransfer).visibility == View.GONE)
    }
}
