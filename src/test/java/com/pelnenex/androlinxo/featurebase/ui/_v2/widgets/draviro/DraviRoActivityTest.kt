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
import testing.V1Client
import java.time.LocalDate

/**
 * Spending goals: the analysis tab's summary opens the goals list, and a goal changed in its dialog is
 * saved on the server; a goal deleted elsewhere while its dialog is open keeps the dialog open with
 * its error; a goal added for a category picked in the category picker is added on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DraviRoActivityTest {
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
    fun aGoalOfTheListIsChangedInItsDialogAndSaved() {
        val main = TrendsScreens.analysisTab()
        val goals = TrendsScreens.tapRowAfter(main, main.getString(R.string.analysis_spending_goals_title))
        assertEquals(DraviRoActivity::class.java, goals.javaClass)
        // The demo user's goals: 450 a month on "Alimentation" (target 41), 120 on "Loisirs".
        assertTrue(TrendsScreens.texts(goals).containsAll(listOf("Alimentation", "Loisirs")))
        // Each goal shows what its category spent this month, its sub-categories' spending included.
        val month = LocalDate.now().withDayOfMonth(1)
        for (ids in listOf(listOf("1", "2", "3", "4"), listOf("13", "14", "15"))) {
            val spent = TrendsScreens.amount(-TrendsScreens.sum(TrendsScreens.demoTransactions(month, month.plusMonths(1).minusDays(1), "includedInBudget") {
                it.get("categoryId").asString in ids
            }))
            V1Client.idleUntil { TrendsScreens.texts(goals).any { it.startsWith("$spent /") } }
            assertTrue("$spent in ${TrendsScreens.texts(goals)}", TrendsScreens.texts(goals).any { it.startsWith("$spent /") })
        }

        TrendsScreens.tapRow(goals, "Alimentation")
        val amount = ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.amountInput)
            ?: throw AssertionError("no goal dialog with its amount")
        // The amount field takes the digits as cents, as they are typed: 3 0 0 0 0 is 300.00.
        amount.setText("30000")
        TrendsScreens.tapView(goals, R.id.save)

        val edited = StubServer.start().actions("EditBudgetTargetAction").single().getAsJsonObject("budgetTarget")
        assertEquals("41", edited.get("id").asString)
        // Shown unsigned, saved with the sign of an expense goal.
        assertEquals(-300.0, edited.get("amount").asDouble, 0.001)

        TrendsScreens.tapRow(goals, "Loisirs")
        val dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no goal dialog")
        // Deleted elsewhere (another device) once the dialog showed the goal: the server refuses the edit.
        val targets = StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("budgetTargets")
        targets.remove(targets.first { it.asJsonObject.get("id").asString == "42" })
        dialog.findViewById<EditText>(R.id.amountInput)!!.setText("15000")
        TrendsScreens.tapView(goals, R.id.save)
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.errorText)!!.isShown)
        dialog.dismiss()

        // A new goal: the add button opens the category picker, a sub-category its goal dialog.
        val picker = TrendsScreens.tapView(goals, R.id.add)
        TrendsScreens.tapRow(picker, "Logement")
        TrendsScreens.tapRow(picker, "Loyer")
        // The server suggests the rent of the last three months, by month: shown unsigned, kept as it is.
        val suggested = -TrendsScreens.sum(TrendsScreens.demoTransactions(month.minusMonths(3), month.minusDays(1), "includedInBudget") {
            it.get("categoryId").asString == "6"
        }) / 3
        val save = ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.save)!!
        V1Client.idleUntil { save.isEnabled }
        assertTrue(save.isEnabled)
        assertTrue(TrendsScreens.texts(picker).none { it.contains("-" + TrendsScreens.amount(suggested)) })
        TrendsScreens.tapView(picker, R.id.save)
        val added = StubServer.start().actions("AddBudgetTargetAction").single().getAsJsonObject("budgetTarget")
        assertEquals("6", added.get("categoryId").asString)
        assertEquals(-suggested, added.get("amount").asDouble, 0.01)
    }
}
