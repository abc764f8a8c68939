package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.SearchFragment

/**
 * The transactions screens as the signed-in demo user reaches them from the launcher: the search of
 * the accounts tab's toolbar, the transactions list it opens, a row's detail.
 */
object TransactionScreens {

    /** Signs the demo user in and taps the search of the accounts tab; gives the search screen. */
    @JvmStatic
    fun openSearch(): Activity {
        val main = DemoUser.signIn()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.main_search, 0)
        return open(StartApp.settle(main), "the accounts tab's search")
    }

    /** Signs the demo user in, searches the keywords from the accounts tab; gives the list that opens. */
    @JvmStatic
    fun searchFromTheAccountsTab(keywords: String): Activity {
        val search = openSearch()
        val fragment = (search as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_search) as SearchFragment
        fragment.binding.etMainSearchInputView.input = keywords
        fragment.binding.btSubmit.performClick()
        return open(StartApp.settle(search), "the search")
    }

    /** Taps the list's row of that label; gives the transaction detail that opens. */
    @JvmStatic
    fun openRow(list: Activity, label: String): Activity {
        row(list, R.id.rv_transactions, R.id.labelTextView, label).findViewById<View>(R.id.mainConstraintLayout).performClick()
        return open(StartApp.settle(list), "the row $label")
    }

    /** The row of the list whose text view of that id reads the text, scrolled into view as a user does. */
    @JvmStatic
    fun row(activity: Activity, listId: Int, textId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        for (position in -1 until (list.adapter?.itemCount ?: 0)) {
            if (position >= 0) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
            }
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }?.let { return it }
        }
        throw AssertionError("no row $text in ${StartApp.visibleTexts(activity)}")
    }

    /** Taps the button of that label in the dialog shown last. */
    @JvmStatic
    fun tapDialogButton(label: String) {
        val dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog shown")
        tap(dialog.window!!.decorView, label)
    }

    /** Taps the view of that text under the root (a button, a snackbar's action), or as a touch does the nearest view around it that takes a tap (a row). */
    @JvmStatic
    fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("no $text shown")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** Starts the activity of the intent (as Android would) and lets it settle. */
    @JvmStatic
    fun open(intent: Intent?, what: String): Activity {
        intent ?: throw AssertionError("$what started no activity")
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        StartApp.settle(activity)
        return activity
    }
}
