/*
 * Drives the settings tab's view selector through the app's own screens against the stub server,
 * then checks the actions the server recorded. Before each test, the demo user's JSON is reset and
 * then seeded with permissions and views. Clicks move the app from screen to screen.
 * StartApp.settle runs pending work and returns the intent an activity started, and next() turns
 * that intent into the opened screen. The assertions read the server's recorded actions, not the
 * UI, so each step must be settled before the actions are read.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move.SelectCytaVoToMoveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class ViewsJobTest {

    /**
     * The stub server is started once for the class. Each test then calls StubServer.start() again
     * to get the same server for seeding, resetting and reading actions.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Before
    fun freshState() {
        // Clears the seeded permissions, views and recorded actions, so that one test's edits or
        // deletes never show up in the next test's action lists.
        StubServer.start().reset()
    }

    /** Signs in and opens the settings tab once the app has fetched both demo connections' accounts (the pickers list them). */
    private fun settingsTab(): Activity {
        val main = Screens.settingsTab()
        // Counts every received request whose path ends in v3/accounts, so a repeated fetch also
        // counts; the wait uses >= so it is not thrown off by extra requests.
        V1Client.idleUntil { StubServer.start().received.count { it.path.endsWith("v3/accounts") } >= 2 }
        // Runs the main looper's pending work so that the tab's views are in place before callers
        // click them.
        StartApp.settle(main)
        return main
    }

    private fun next(from: Activity): Activity {
        // A null result means no activity was started, so the test fails with the screen's visible
        // texts to show where the flow stopped.
        val started = StartApp.settle(from) ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}: ${StartApp.visibleTexts(from)}")
        // The started intent must name its component explicitly (component!!), because its class
        // name is loaded to open that activity with the same intent.
        return Screens.open(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
    }

    /**
     * A premium user's personalised views from the settings tab's view selector: its button opens the views
     * list; a view's row opens its editor, where the colour picked (SelectColorCytaVoActivity), the account
     * added (SelectAccountsCytaVoActivity) and the new name (sent as the user leaves the editor) reach the server
     * (EditCytaVoAction); a deleted view's accounts go to the view the user picks (SelectCytaVoToMoveActivity).
     */
    @Test
    fun theViewsAreListedEditedAndDeletedFromTheSettings() {
        val user = StubServer.start().user(DemoUser.EMAIL)
        // The AlvoLix permission with value 1 is what the flow below needs to reach the views
        // list.
        user.getAsJsonArray("permissions").add(JsonParser.parseString("""{"feature": "AlvoLix", "value": 1}"""))
        // View 32 (Épargne, colour 43A047, account 22) is the one deleted later; view 33 (Maison,
        // account 24) is the one edited.
        user.getAsJsonArray("views").add(JsonParser.parseString("""{"id": "32", "name": "Épargne", "color": {"code": "43A047", "name": "Vert"}, "accountIds": ["22"]}"""))
        user.getAsJsonArray("views").add(JsonParser.parseString("""{"id": "33", "name": "Maison", "color": {"code": "E53935", "name": "Rouge"}, "accountIds": ["24"]}"""))
        val main = settingsTab()
        // With the seeded views, the selector's create button leads to the list rather than to the
        // editor, as it does in the second test.
        main.findViewById<View>(R.id.viewSelectionContainer).performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.bt_slider_create_view).performClick()
        val list = next(main)
        assertEquals(ListAlvoLixActivity::class.java, list.javaClass)
        val names = StartApp.visibleTexts(list)
        // containsAll checks presence only, not order. Personnel is not seeded here, so it comes
        // from the stub's demo data; the delete step expects its id to be 31.
        assertTrue(names.toString(), names.containsAll(listOf("Personnel", "Épargne", "Maison")))

        val rows = list.findViewById<RecyclerView>(R.id.rv_views)
        // Searches only the RecyclerView's attached children, so the row must already be laid out;
        // first() throws if no row has that name.
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_view_name).text.toString() == name }
        row("Maison").findViewById<View>(R.id.rl_main).performClick()
        // the editor is closed as the user leaves it (its controller pauses it)
        val editor = Robolectric.buildActivity(EditCytaVoActivity::class.java, StartApp.settle(list)).setup()
        val edit = editor.get()
        StartApp.settle(edit)
        edit.findViewById<EditText>(R.id.et_name).setText("Maison de campagne")
        edit.findViewById<View>(R.id.rl_color_section).performClick()
        // Picking Vert on view 33 should send colour code 43A047, which the first assertion on
        // edits checks.
        TrendsScreens.tapRow(next(edit), "Vert")
        edit.findViewById<View>(R.id.bt_add_account).performClick()
        val accounts = next(edit)
        // Livret A is account 22, so the expected account list becomes the existing 24 followed by
        // 22.
        TrendsScreens.tapRow(accounts, "Livret A")
        accounts.findViewById<View>(R.id.bt_create_view).performClick()
        StartApp.settle(accounts)
        // The new name set earlier is sent only now, as the editor pauses.
        editor.pause()
        StartApp.settle(list)
        // Each assertion uses any(), so it passes whether the colour, accounts and name arrive in
        // one EditCytaVoAction or in separate ones. The account list is compared in order, so
        // ["22","24"] would fail.
        val edits = StubServer.start().actions("EditCytaVoAction").map { it.getAsJsonObject("cytaVo") }
        assertTrue(edits.toString(), edits.any { it.get("id").asString == "33" && it.getAsJsonObject("color").get("code").asString == "43A047" })
        assertTrue(edits.toString(), edits.any { it.get("id").asString == "33" && it.getAsJsonArray("accountIds").map { id -> id.asString } == listOf("24", "22") })
        assertTrue(edits.toString(), edits.any { it.get("id").asString == "33" && it.get("name").asString == "Maison de campagne" })

        row("Épargne").findViewById<View>(R.id.bt_delete).performClick()
        StartApp.settle(list)
        val confirm = list.getString(R.string.list_views_popup_delete_confirm)
        // Walks the dialog's view tree depth first and returns the first shown TextView whose text
        // is the confirm string. The isShown check skips hidden copies of the same text.
        fun find(view: View): View? = if (view.isShown && view is TextView && view.text.toString() == confirm) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        // Confirming the delete opens the screen where the user picks the view that will receive
        // the deleted view's accounts.
        val move = next(list)
        assertEquals(SelectCytaVoToMoveActivity::class.java, move.javaClass)
        TrendsScreens.tapRow(move, "Personnel")
        StartApp.settle(move)
        val deleted = StubServer.start().actions("DeleteCytaVoAction")
        // single() also proves that exactly one delete was sent: view 32, with its accounts moved
        // to Personnel (31).
        assertEquals(deleted.toString(), "32", deleted.single().get("cytaVoId").asString)
        assertEquals(deleted.toString(), "31", deleted.single().get("destinationViewId").asString)
    }

    /**
     * With one view, the view selector's button opens the editor on a new view: its name, the colour picked
     * and the account picked go to the server together (AddCytaVoAction) once the accounts are confirmed.
     */
    @Test
    fun aNewViewIsCreatedWithItsNameColourAndAccount() {
        // Only the permission is added and no extra views, so the same selector button leads
        // straight to the editor here.
        StubServer.start().user(DemoUser.EMAIL).getAsJsonArray("permissions").add(JsonParser.parseString("""{"feature": "AlvoLix", "value": 1}"""))
        val main = settingsTab()
        main.findViewById<View>(R.id.viewSelectionContainer).performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.bt_slider_create_view).performClick()
        val edit = next(main)
        assertEquals(EditCytaVoActivity::class.java, edit.javaClass)
        edit.findViewById<EditText>(R.id.et_name).setText("Vacances")
        StartApp.settle(edit)
        edit.findViewById<View>(R.id.rl_color_section).performClick()
        // Jaune is expected to arrive as colour code FDD835 in the action's payload.
        TrendsScreens.tapRow(next(edit), "Jaune")
        edit.findViewById<View>(R.id.bt_add_account).performClick()
        val accounts = next(edit)
        TrendsScreens.tapRow(accounts, "Livret A")
        // Confirming the accounts is enough to send AddCytaVoAction; unlike the edit flow, no
        // pause is needed.
        accounts.findViewById<View>(R.id.bt_create_view).performClick()
        StartApp.settle(accounts)
        val added = StubServer.start().actions("AddCytaVoAction").single().getAsJsonObject("cytaVo")
        assertEquals(added.toString(), "Vacances", added.get("name").asString)
        assertEquals(added.toString(), "FDD835", added.getAsJsonObject("color").get("code").asString)
        assertEquals(added.toString(), listOf("22"), added.getAsJsonArray("accountIds").map { it.asString })
    }
}
