/*
 * Checks the amount filter screen on its own, and as part of a search run against the stub server.
 * The search helper opens SearchAmountActivity with empty params, optionally checks the income
 * button, types the amount, submits, asserts the result code and returns the params from the
 * result intent. The second test instead opens the amount screen from the search form. It passes
 * the amount screen's result back to the form with receiveResult, then submits the search.
 */
package searchamount

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.TransactionScreens

/**
 * The amount search, from the launcher: the search screen's amount row opens the amount filter; an
 * amount typed there comes back to the search form in the search's params (result 6008), signed by
 * the chosen type (negative for an expense, positive for an income), and the search then lists the
 * transactions of that amount.
 */
@RunWith(RobolectricTestRunner::class)
class AmountSearchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun search(amount: String, income: Boolean): TransactionSearchParams {
        // The screen receives its starting params in this extra; here they carry no filter.
        val intent = Intent().putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", TransactionSearchParams())
        val activity = Robolectric.buildActivity(SearchAmountActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Expense is the default type, so only an income needs a radio button checked, as the
        // second test shows.
        if (income) {
            activity.findViewById<RadioButton>(R.id.rb_income).isChecked = true
        }
        activity.findViewById<EditText>(R.id.et_specific_amount).setText(amount)
        activity.findViewById<android.view.View>(R.id.bt_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(6008, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
    }

    @Test
    fun anIncomeAmountComesBackPositive() {
        val params = search("25", income = true)
        assertEquals(25.0, params.amount!!, 0.001)
        assertEquals(true, params.isIncome)
        // A specific amount sets amount, not minAmount: 25 entered as income gives +25.0 and no
        // lower bound.
        assertNull(params.minAmount)
    }

    @Test
    fun anExpenseAmountFromTheSearchListsTheTransactionsOfThatAmount() {
        StubServer.start().reset()
        val search = TransactionScreens.openSearch()
        search.findViewById<View>(R.id.rlAmount).performClick()
        val request = StartApp.settle(search)
        // Clicking the amount row starts an activity for a result. settle returns that request so
        // the answer can be fed back later.
        val amount = TransactionScreens.open(request, "the amount row")
        assertEquals(SearchAmountActivity::class.java, amount.javaClass)

        amount.findViewById<EditText>(R.id.et_specific_amount).setText("890")
        amount.findViewById<View>(R.id.bt_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6008, shadowOf(amount).resultCode)
        val params = shadowOf(amount).resultIntent.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams
        // 890 typed with no type chosen comes back as -890.0, with isIncome false.
        assertEquals(-890.0, params.amount!!, 0.001)
        assertEquals(false, params.isIncome)

        // The amount screen's result code and intent go to the search form as the answer to its
        // request, so the form keeps the amount for its search.
        shadowOf(search).receiveResult(request, shadowOf(amount).resultCode, shadowOf(amount).resultIntent)
        StartApp.settle(search)
        search.findViewById<View>(R.id.btSubmit).performClick()
        val list = TransactionScreens.open(StartApp.settle(search), "the search")
        val texts = StartApp.visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
        assertFalse(texts.toString(), texts.contains("Salaire Société Exemple"))
        // The last GetTransactionsAction sent to the server contains -890, the signed amount.
        val sent = StubServer.start().actions("GetTransactionsAction").last().toString()
        assertTrue(sent, sent.contains("-890"))
    }
}
