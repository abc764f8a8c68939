package com.pelnenex.androlinxo.featurebase.ui.category.custom

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.TrendsScreens
import testing.V1Client
import testing.Screens

/**
 * A custom category, from the launcher: the settings tab's categories row opens the category
 * picker; its 'new category' row opens the custom category editor for a user with the custom
 * categories feature (set by the test on the stub server's demo user), the named category is
 * sent to the server, and once saved the editor closes with its result and the picker lists it (made
 * from the expense theme's row, whose colour is the server's next one). In the picker's edit mode its
 * edit button opens it in the editor, and a renamed category saved closes the editor too.
 */
@RunWith(RobolectricTestRunner::class)
class CustomCategoryJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun aCategoryCreatedFromTheSettingsGoesToTheServer() {
        StubServer.start().reset()
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions")
            .add(JsonObject().apply { addProperty("feature", "CustomCategories") })
        val picker = Screens.fromSettingsTab(R.id.tv_categories)
        assertEquals(CategoryPickerActivity::class.java, picker.javaClass)

        val newCategory = picker.getString(R.string.category_picker_new_category)
        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_section_name, newCategory).performClick()
        val editor = TransactionScreens.open(StartApp.settle(picker), "the new category row")
        assertEquals(CustomCategoryActivity::class.java, editor.javaClass)

        // A name of blanks only is refused: the save button stays and nothing is sent.
        editor.findViewById<EditText>(R.id.et_custom_category_name).setText("   ")
        assertTrue(editor.findViewById<Toolbar>(R.id.tb_main).menu.performIdentifierAction(R.id.main_save, 0))
        assertTrue(editor.findViewById<Toolbar>(R.id.tb_main).menu.findItem(R.id.main_save).isVisible)
        editor.findViewById<EditText>(R.id.et_custom_category_name).setText("Vacances")
        assertTrue(StartApp.visibleTexts(editor).toString(),
            editor.findViewById<Toolbar>(R.id.tb_main).menu.performIdentifierAction(R.id.main_save, 0))
        V1Client.idleUntil { StubServer.start().actions("AddCategoryAction").isNotEmpty() }

        val sent = StubServer.start().actions("AddCategoryAction").single().toString()
        assertTrue(sent, sent.contains("Vacances"))
        // The server's success ends the editor with its result.
        V1Client.idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        V1Client.idleUntil { "Vacances" in TrendsScreens.rowTexts(picker) }
        assertTrue(TrendsScreens.rowTexts(picker).toString(), "Vacances" in TrendsScreens.rowTexts(picker))

        TrendsScreens.chooseMenuItem(picker, R.id.main_edit)
        val edit = TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Vacances")
            .findViewById<View>(R.id.category_picker_edit_action_button)
        assertTrue(edit.isShown)
        edit.performClick()
        val renaming = TransactionScreens.open(StartApp.settle(picker), "the category's edit button")
        val name = renaming.findViewById<EditText>(R.id.et_custom_category_name)
        assertEquals("Vacances", name.text.toString())
        name.setText("Voyages")
        assertTrue(renaming.findViewById<Toolbar>(R.id.tb_main).menu.performIdentifierAction(R.id.main_save, 0))
        V1Client.idleUntil { renaming.isFinishing }
        assertTrue(StubServer.start().actions("EditCategoryAction").single().toString().contains("Voyages"))
        assertEquals(Activity.RESULT_OK, shadowOf(renaming).resultCode)
    }
}
