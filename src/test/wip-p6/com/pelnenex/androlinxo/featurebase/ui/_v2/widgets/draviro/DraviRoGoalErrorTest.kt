package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro

import android.view.View
import android.widget.EditText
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
import testing.DemoUser
import testing.TrendsScreens

/**
 * Under way (not passing yet): a goal deleted on the server after the list was loaded; the dialog
 * closed in the last run (the app seems to add the goal again instead of showing the error).
 */
@RunWith(RobolectricTestRunner::class)
class DraviRoGoalErrorTest {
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
    fun aGoalTheServerNoLongerHoldsKeepsItsDialogOpenWithTheError() {
        val main = TrendsScreens.analysisTab()
        val goals = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_spending_goals_title))
        // Deleted elsewhere (another device) after the list was loaded.
        val targets = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("budgetTargets")
        targets.remove(targets.first { it.asJsonObject.get("id").asString == "41" })

        TrendsScreens.tapRow(goals, "Alimentation")
        val dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no goal dialog")
        dialog.findViewById<EditText>(R.id.amountInput)!!.setText("30000")
        TrendsScreens.tapView(goals, R.id.save)

        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.errorText)!!.isShown)
    }
}
