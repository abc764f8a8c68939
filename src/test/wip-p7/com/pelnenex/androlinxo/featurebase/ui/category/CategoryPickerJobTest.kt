package com.pelnenex.androlinxo.featurebase.ui.category

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser

/**
 * Categorising: the category picker (as the transaction detail opens it) lists the signed-in
 * user's categories from the server, and the category tapped goes back to the caller (result
 * 6004, category_id).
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
    fun theTappedCategoryGoesBackToTheCaller() {
        StubServer.start().reset()
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryPickerActivity::class.java)
            .putExtra("sorting", "expenseFirst")
            .putExtra("searchQuery", true)
        val activity = Robolectric.buildActivity(CategoryPickerActivity::class.java, intent).setup().get()
        StartApp.settle(activity)
        assertTrue(StartApp.visibleTexts(activity).toString(), StartApp.visibleTexts(activity).contains("Loyer"))

        val list = activity.findViewById<RecyclerView>(R.id.rvCategories)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.category_picker_row_name)?.text?.toString() == "Loyer" }
        row.performClick()

        assertEquals(6004, shadowOf(activity).resultCode)
        assertEquals(6L, shadowOf(activity).resultIntent.getLongExtra("category_id", -1))
    }
}
