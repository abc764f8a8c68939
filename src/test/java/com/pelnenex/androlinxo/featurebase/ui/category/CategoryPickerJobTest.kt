package com.pelnenex.androlinxo.featurebase.ui.category

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.platypus3000.input.InputView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.TransactionScreens

/**
 * Categorising, from the launcher: the category field of a transaction's detail opens the category
 * picker with the user's categories from the server; a group opens on a tap, and the category
 * tapped in it, for this transaction only, goes back to the detail (result 6004, category_id).
 */
@RunWith(RobolectricTestRunner::class)
class CategoryPickerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theCategoryTappedInTheDetailsPickerGoesBack() {
        StubServer.start().reset()
        val detail = TransactionScreens.openRow(TransactionScreens.searchFromTheAccountsTab("Loyer"), "Loyer SCI Exemple")
        detail.findViewById<InputView>(R.id.categoryInput).binding.rootLayout.performClick()
        val picker = TransactionScreens.open(StartApp.settle(detail), "the category field")
        assertEquals(CategoryPickerActivity::class.java, picker.javaClass)

        // Its search finds a category from a word typed with the space a keyboard leaves after it.
        val search = toolbarItem(picker, picker.getString(R.string.category_picker_search))
        search.expandActionView()
        search.actionView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText("courses ")
        StartApp.settle(picker)
        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Courses")
        search.collapseActionView()
        StartApp.settle(picker)

        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Alimentation").performClick()
        StartApp.settle(picker)
        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Courses").performClick()
        // The options dialog: this transaction only, or the similar ones too.
        TransactionScreens.tapDialogButton(picker.getString(R.string.categorization_option_popup_onlyone_message))

        assertEquals(6004, shadowOf(picker).resultCode)
        assertEquals(3L, shadowOf(picker).resultIntent.getLongExtra("category_id", -1))
    }

    /** The shown item of that title in the screen's toolbar menu (the picker adds its search there). */
    private fun toolbarItem(activity: Activity, title: String): MenuItem {
        fun toolbars(v: View): List<Toolbar> = (if (v is Toolbar) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } } ?: emptyList())
        val menu = toolbars(activity.window.decorView).first { it.isShown }.menu
        return (0 until menu.size()).map { menu.getItem(it) }.last { it.title == title && it.isVisible }
    }
}
