package com.pelnenex.androlinxo.featurebase.ui._v2

import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.SearchFragment
import java.util.Calendar
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens

/**
 * The rating popup of the main screen: a user with ten sessions counted, whose banks are all synchronised,
 * comes back to the accounts tab after a search that found transactions; the popup asks for a rating,
 * whose button opens the app's store page; it asks again once three whole months have passed.
 */
@RunWith(RobolectricTestRunner::class)
class RatingPopupJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun backFromASearchWithResultsTheAccountsTabAsksForARating() {
        // The demo data, whose banks are all synchronised (a test run before in this JVM may have left one asking a code).
        StubServer.start().reset()
        val main = DemoUser.signIn()
        // Ten sessions counted on this device (only the login callback of another version, left out, counted them).
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("NB_SESSION", 10).commit()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.main_search, 0)
        val search = TransactionScreens.open(StartApp.settle(main), "the accounts tab's search")
        val fragment = (search as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_search) as SearchFragment
        fragment.binding.etMainSearchInputView.input = "Loyer"
        fragment.binding.btSubmit.performClick()
        val list = TransactionScreens.open(StartApp.settle(search), "the search")
        assertTrue(StartApp.visibleTexts(list).contains("Loyer SCI Exemple"))

        // Back to the accounts tab.
        list.finish()
        search.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        StartApp.settle(main)
        val popup = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(StartApp.visibleTexts(main).toString(), popup.isShowing && StartApp.visibleTexts(main).contains(main.getString(R.string.rating_popup_title)))

        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)

        // Shown 14 months ago: that is more than three whole months, across the years, so it is asked again.
        (main as MainPelnenexActivity).notifyRatingPopupShown.ratingRepository.lastPopupShownTimestamp =
            Calendar.getInstance().apply { add(Calendar.MONTH, -14) }.timeInMillis
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        StartApp.settle(main)
        val again = ShadowDialog.getLatestDialog()
        assertTrue(StartApp.visibleTexts(main).toString(), again !== popup && again.isShowing)
    }
}
