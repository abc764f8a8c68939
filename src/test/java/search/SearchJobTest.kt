package search

import android.os.Looper
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The search job: the keywords typed in the search form open the transactions list in its search
 * context, the keywords as the search's labels (split on single spaces, the status filters reset).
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
    fun submittedKeywordsOpenTheTransactionsListWithThemAsLabels() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search) as SearchFragment

        fragment.binding.etMainSearchInputView.input = "  loyer  juin "
        fragment.binding.btSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionsListActivity::class.java.name, next.component!!.className)
        assertEquals("SEARCH", next.getStringExtra("PARAM_TRANSACTION_CONTEXT"))
        val params = next.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        assertEquals(listOf("loyer", "", "juin"), params.labels)
        assertNull(params.includedStatuses)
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
