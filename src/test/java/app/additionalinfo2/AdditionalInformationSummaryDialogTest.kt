package app.additionalinfo2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The additional-information summary: when several connections need the user (here: one account of
 * each of the demo user's two banks can no longer be read, status Unavailable), the accounts tab of
 * the main screen gathers them in one card; tapping it opens the summary dialog, one card per
 * connection; tapping a card hands its action to the main screen, which opens that account's
 * settings, and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class AdditionalInformationSummaryDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }

        private const val TAG = "AdditionalInformationSummaryDialog"
    }

    private val server = StubServer.start()

    @Test
    fun theGatheredCardOpensTheSummaryWhoseCardOpensTheAccountSettings() {
        server.reset()
        unavailable("21", "24")
        val main = DemoUser.signIn() as FragmentActivity
        val gathered = main.getString(R.string.additional_information_home_cards_summary, 2)
        V1Client.idleUntil { viewWithText(laidOut(main), gathered) != null }

        clickable(viewWithText(laidOut(main), gathered)!!).performClick()
        V1Client.idleUntil { cards(main).size == 2 }
        assertEquals(setOf("Compte courant", "Prêt immobilier"), cards(main).map { it.findViewById<TextView>(R.id.title).text.toString() }.toSet())
        // The empty state, shown while the cards load, is gone once they come, not left over the list.
        assertEquals(View.GONE, dialogView(main)!!.findViewById<View>(R.id.additionalInformationListEmptyStateView).visibility)

        while (shadowOf(main).nextStartedActivity != null) { /* the sign-in's screens */ }
        cards(main).first { it.findViewById<TextView>(R.id.title).text.toString() == "Prêt immobilier" }.performClick()
        V1Client.idleUntil { main.supportFragmentManager.findFragmentByTag(TAG) == null }
        assertNull(main.supportFragmentManager.findFragmentByTag(TAG))
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(AccountSettingsActivity::class.java.name, settings?.component?.className)
        assertEquals("24", settings!!.getStringExtra("editAccountId"))
    }

    /** The window's root, laid out (a list makes its rows on layout). */
    private fun laidOut(activity: Activity): View {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return root
    }

    /** The server's v1 status of these accounts of the demo user: no longer readable at the bank. */
    private fun unavailable(vararg accountIds: String) {
        val user = server.user(DemoUser.EMAIL)
        synchronized(server.state) {
            for (account in user.getAsJsonArray("accounts")) {
                val a = account as JsonObject
                if (a.get("id").asString in accountIds) a.addProperty("status", "Unavailable")
            }
        }
    }

    private fun dialogView(activity: Activity): View? =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag(TAG) as? AdditionalInformationSummaryDialog)?.view

    private fun cards(activity: Activity): List<View> {
        val list = dialogView(activity)?.findViewById<RecyclerView>(R.id.additionalInformationList) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                viewWithText(root.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    /** The view a user's tap on [view] reaches: itself or its nearest clickable ancestor. */
    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        assertNotNull("no clickable view holds ${(view as? TextView)?.text}", v)
        assertTrue(v!!.isClickable)
        return v
    }
}
