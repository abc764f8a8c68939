package searchamount

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity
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
 * The amount search: an amount typed in the amount filter comes back to the search form in the
 * search's params (result 6008), signed by the chosen type: positive for an income, negative for
 * an expense.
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
        val intent = Intent().putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", TransactionSearchParams())
        val activity = Robolectric.buildActivity(SearchAmountActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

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
        assertNull(params.minAmount)
    }

    @Test
    fun anExpenseAmountComesBackNegative() {
        val params = search("12,5", income = false)
        assertEquals(-12.5, params.amount!!, 0.001)
        assertEquals(false, params.isIncome)
    }
}
