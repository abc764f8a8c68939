package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FinancialValue
import app.helpers.MainApplication
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The budget, analysis and savings screens as the user reaches them: the demo user signs in
 * (DemoUser), taps the bottom bar's analysis tab, then taps what the screens show. Activities that the
 * app starts are followed the way StartApp follows them.
 */
object TrendsScreens {

    /** The main screen on its analysis tab, settled. */
    fun analysisTab(): Activity {
        val main = DemoUser.signIn()
        // The user sees the accounts the main screen opens on before going to the analysis tab.
        V1Client.idleUntil { MainApplication.appComponent().accountsRepositoryProvider.get().getAllAccounts().isNotEmpty() }
        (main.findViewById<View>(R.id.actionAnalysis)
            ?: throw AssertionError("${main.javaClass.simpleName} shows no analysis tab: ${StartApp.visibleTexts(main)}")).performClick()
        StartApp.settle(main)
        return main
    }

    /**
     * Taps the summary row that follows the list row showing [header] (the analysis tab puts each
     * summary under its title row); gives the activity that the app starts, or the same one.
     */
    fun tapRowAfter(activity: Activity, header: String): Activity {
        val list = lists(root(activity)).firstOrNull { rowWith(it, header) != null }
            ?: throw AssertionError("no list shows \"$header\": ${StartApp.visibleTexts(activity)}")
        val position = rowWith(list, header)!!
        return tap(activity, row(list, position + 1))
    }

    /** Taps the list row showing [text] (in the activity or its open dialog), once a list shows it (one the server fills may still be loading). */
    fun tapRow(activity: Activity, text: String): Activity {
        V1Client.idleUntil { lists(root(activity)).any { rowWith(it, text) != null } }
        val list = lists(root(activity)).firstOrNull { rowWith(it, text) != null }
            ?: throw AssertionError("no list row shows \"$text\": ${StartApp.visibleTexts(activity)}")
        return tap(activity, row(list, rowWith(list, text)!!))
    }

    /** Taps the row at [position] of the list of this id. */
    fun tapRowAt(activity: Activity, listId: Int, position: Int): Activity {
        val list = activity.findViewById<RecyclerView>(listId)
            ?: throw AssertionError("${activity.javaClass.simpleName} shows no list ${activity.resources.getResourceEntryName(listId)}")
        return tap(activity, row(list, position))
    }

    /** Taps the view of this id (in the open dialog first, then the activity). */
    fun tapView(activity: Activity, id: Int): Activity {
        val view = openDialog()?.findViewById<View>(id) ?: activity.findViewById(id)
            ?: throw AssertionError("${activity.javaClass.simpleName} shows no ${activity.resources.getResourceEntryName(id)}")
        view.performClick()
        return follow(activity)
    }

    /** Chooses the toolbar menu item of this id, as a tap on it (or on it in the overflow) does. */
    fun chooseMenuItem(activity: Activity, id: Int): Activity {
        val toolbar = views(activity.window.decorView).filterIsInstance<Toolbar>()
            .firstOrNull { it.isShown && it.menu.findItem(id) != null }
            ?: throw AssertionError("no toolbar offers ${activity.resources.getResourceEntryName(id)}")
        toolbar.menu.performIdentifierAction(id, 0)
        return follow(activity)
    }

    /** What the activity and its open dialog show. */
    fun texts(activity: Activity): List<String> = StartApp.visibleTexts(activity)

    /** The texts of each row of the lists shown, every row scrolled to in turn. */
    fun rowTexts(activity: Activity): List<String> = lists(root(activity)).flatMap { list ->
        (0 until (list.adapter?.itemCount ?: 0)).flatMap { position ->
            views(row(list, position)).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        }
    }

    /**
     * The demo user's transactions on the stand-in server whose budget day falls from [from] to [to]
     * (duplicates left out), on the accounts its settings count ([countedIn]: includedInBudget,
     * includedInSavings), and that [keep] takes: what the screens' figures add up.
     */
    fun demoTransactions(from: LocalDate, to: LocalDate, countedIn: String, keep: (JsonObject) -> Boolean): List<JsonObject> {
        val user = StubServer.start().user(DemoUser.EMAIL)
        val counted = user.getAsJsonArray("accounts").map { it.asJsonObject }.filter { it.get(countedIn).asBoolean }
            .map { it.get("id").asString }
        return user.getAsJsonArray("transactions").map { it.asJsonObject }.filter {
            val day = Instant.ofEpochSecond(it.get("budgetDate").asLong).atZone(ZoneId.systemDefault()).toLocalDate()
            !day.isBefore(from) && !day.isAfter(to) && !it.get("duplicate").asBoolean && it.get("bankAccountId").asString in counted && keep(it)
        }
    }

    /** The sum of the transactions' amounts. */
    fun sum(transactions: List<JsonObject>): Double = Math.round(transactions.sumOf { it.get("amount").asDouble } * 100) / 100.0

    /** An amount as the app writes it. */
    fun amount(value: Double): String = FinancialValue(value).toString()

    /** Taps the view itself, or for a list row the first tappable view in it (the row or a card). */
    private fun tap(activity: Activity, view: View): Activity {
        val clickable = firstClickable(view) ?: throw AssertionError("nothing to tap in ${view.javaClass.simpleName}")
        clickable.performClick()
        return follow(activity)
    }

    private fun follow(activity: Activity): Activity {
        val started: Intent = StartApp.settle(activity) ?: return activity
        val type = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
        val next = Robolectric.buildActivity(type, started).setup().get()
        StartApp.settle(next)
        return next
    }

    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(activity: Activity): List<View> =
        listOfNotNull(openDialog()?.window?.decorView, activity.window.decorView)

    private fun lists(roots: List<View>): List<RecyclerView> =
        roots.flatMap { views(it) }.filterIsInstance<RecyclerView>().filter { it.isShown }

    /** The adapter position of the row showing [text], scrolling the list to each row in turn. */
    private fun rowWith(list: RecyclerView, text: String): Int? {
        val count = list.adapter?.itemCount ?: 0
        for (position in 0 until count) {
            if (views(row(list, position)).any { it is TextView && it.isShown && it.text.toString() == text }) {
                return position
            }
        }
        return null
    }

    private fun row(list: RecyclerView, position: Int): View {
        // The test window is not in touch mode, so after a layout the list would hand its focus to
        // its first clickable row and scroll all of it into view, past the row asked for when that
        // row is taller than the list; a user's touch screen gives no row focus.
        list.preserveFocusAfterLayout = false
        list.scrollToPosition(position)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY)
        )
        list.layout(list.left, list.top, list.right, list.bottom)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
            ?: throw AssertionError("the list has no row $position")
    }

    private fun firstClickable(view: View): View? = views(view).firstOrNull { it.isClickable }

    /** The view and every view under it. */
    fun views(view: View): List<View> {
        val all = mutableListOf(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) all += views(view.getChildAt(i))
        }
        return all
    }
}
