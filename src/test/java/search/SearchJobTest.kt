package search

import android.os.Looper
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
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
 * without labels.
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
        val list = TransactionScreens.searchFromTheAccountsTab("  Loyer ")
        assertEquals(TransactionsListActivity::class.java, list.javaClass)
        assertEquals("SEARCH", list.intent.getStringExtra("PARAM_TRANSACTION_CONTEXT"))
        val params = list.intent.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertEquals(listOf("Loyer"), params.labels)
        assertNull(params.includedStatuses)
        val texts = StartApp.visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
        assertFalse(texts.toString(), texts.contains("Salaire Société Exemple"))
        assertTrue(StubServer.start().actions("GetTransactionsAction").isNotEmpty())
    }

    @Test
    fun blankKeywordsSearchWithoutLabels() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search) as SearchFragment

        fragment.binding.etMainSearchInputView.input = "   "
        fragment.binding.btSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val params = shadowOf(activity).nextStartedActivity
            .getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertNull(params.labels)
    }
}
