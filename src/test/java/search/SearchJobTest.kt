/*
 * Checks the keyword search end to end on the stub server, and the SearchActivity form on its own.
 * TransactionScreens drives the launcher path to the transactions list. The other tests build
 * SearchActivity directly, set the input, press submit, idle the main looper and read the
 * TransactionSearchParams from the next started activity. Recreated screens are checked for
 * duplicates: list rows after a recreate, and search forms and started activities after a link.
 */
package search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.PelnenexDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.TransactionScreens

/**
 * The search job, from the launcher: the keywords typed in the accounts tab's search open the
 * transactions list in its search context, the keywords as the search's labels (trimmed, the
 * status filters reset), listing the transactions the server matches; blank keywords search
 * without labels. A search link opens the results with its dates, once.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theAccountsTabsSearchListsTheMatchingTransactions() {
        StubServer.start().reset()
        // The keywords carry leading and trailing spaces, and the labels assertion below shows
        // they are trimmed to Loyer.
        val list = TransactionScreens.searchFromTheAccountsTab("  Loyer ")
        assertEquals(TransactionsListActivity::class.java, list.javaClass)
        assertEquals("SEARCH", list.intent.getStringExtra("PARAM_TRANSACTION_CONTEXT"))
        val params = list.intent.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertEquals(listOf("Loyer"), params.labels)
        // includedStatuses is null, so no status filter narrows the search.
        assertNull(params.includedStatuses)
        val texts = StartApp.visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
        assertFalse(texts.toString(), texts.contains("Salaire Société Exemple"))
        // The rows came from the server, which received at least one GetTransactionsAction.
        assertTrue(StubServer.start().actions("GetTransactionsAction").isNotEmpty())

        // turned (recreated), the screen shows its one list again
        val turned = Robolectric.buildActivity(TransactionsListActivity::class.java, list.intent).setup().recreate().get()
        StartApp.settle(turned)
        val again = StartApp.visibleTexts(turned)
        // The recreated screen shows Loyer SCI Exemple as many times as the first screen did, so
        // no rows are added twice.
        assertEquals(again.toString(), texts.count { it == "Loyer SCI Exemple" }, again.count { it == "Loyer SCI Exemple" })
    }

    @Test
    fun blankKeywordsSearchWithoutLabels() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Idling the main looper lets the screen's posted work run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search) as SearchFragment

        // Input made only of spaces gives null labels rather than an empty list.
        fragment.binding.etMainSearchInputView.input = "   "
        fragment.binding.btSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val params = shadowOf(activity).nextStartedActivity
            .getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertNull(params.labels)
    }

    @Test
    fun keywordsBetweenSeveralSpacesAreEachALabel() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search) as SearchFragment

        // Two spaces between the words still give exactly two labels, with no empty label between
        // them.
        fragment.binding.etMainSearchInputView.input = "Loyer  SCI"
        fragment.binding.btSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val params = shadowOf(activity).nextStartedActivity
            .getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertEquals(listOf("Loyer", "SCI"), params.labels)
    }

    @Test
    fun aSearchLinkOpensTheResultsOfItsDatesOnce() {
        // The link carries its dates as day, month and year digits, 01012025 and 31012025, which
        // the assertion below expects as 2025-01-01 and 2025-01-31.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pelnenex://search?startDate=01012025&endDate=31012025"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Creating the screen from the link starts the transactions list at once, without a
        // submit.
        val results = shadowOf(search.get()).nextStartedActivity
        assertEquals(TransactionsListActivity::class.java.name, results.component!!.className)
        val dates = (results.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams).datesRange

        // Made again (as on a rotation), the screen holds one search form and opens no results again.
        search.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, exactly one fragment sits in fragment_search and no further activity is
        // started.
        val forms = search.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_search }
        assertEquals(listOf(PelnenexDate(2025, 1, 1), PelnenexDate(2025, 1, 31), 1, null),
            listOf(dates?.startDate, dates?.endDate, forms, shadowOf(search.get()).nextStartedActivity))
    }
}
