package com.pelnenex.androlinxo.featurebase.ui.transaction.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.platypus3000.input.InputView
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.DemoUser

/**
 * The transactions jobs of a signed-in user: an account's transactions as the server holds them, a
 * keyword search's results, a row opening the transaction's detail, and an edit made there reaching
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun list(context: String, params: TransactionSearchParams): Activity {
        StubServer.start().reset()
        DemoUser.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity::class.java)
            .putExtra("PARAM_TRANSACTION_CONTEXT", context)
            .putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", params)
        val activity = Robolectric.buildActivity(TransactionsListActivity::class.java, intent).setup().get()
        StartApp.settle(activity)
        return activity
    }

    @Test
    fun anAccountsTransactionsAreListedAsTheServerHoldsThem() {
        val activity = list("BANK_ACCOUNT", TransactionSearchParams(titleCriteria = AccountKind.BankAccount, accountId = "21"))
        val texts = StartApp.visibleTexts(activity)
        assertTrue(texts.toString(), texts.contains("Salaire Société Exemple"))
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
    }

    @Test
    fun aKeywordSearchListsOnlyTheMatchingTransactions() {
        val activity = list("SEARCH", TransactionSearchParams(labels = arrayListOf<Any>("Loyer")))
        val texts = StartApp.visibleTexts(activity)
        assertTrue(texts.toString(), texts.contains("Loyer SCI Exemple"))
        assertFalse(texts.toString(), texts.contains("Salaire Société Exemple"))
        assertTrue(StubServer.start().actions("GetTransactionsAction").isNotEmpty())
    }

    @Test
    fun aRowOpensTheTransactionDetailWhereANoteGoesToTheServer() {
        val activity = list("BANK_ACCOUNT", TransactionSearchParams(titleCriteria = AccountKind.BankAccount, accountId = "21"))
        val rows = activity.findViewById<RecyclerView>(R.id.rv_transactions)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.labelTextView)?.text?.toString() == "Loyer SCI Exemple" }
        row.findViewById<View>(R.id.mainConstraintLayout).performClick()

        val detailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailActivity::class.java.name, detailIntent.component!!.className)
        assertEquals("102", detailIntent.getStringExtra("PARAM_TRANSACTION_ID"))

        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, detailIntent).setup().get()
        StartApp.settle(detail)
        assertTrue(StartApp.visibleTexts(detail).contains("Loyer SCI Exemple"))
        detail.findViewById<InputView>(R.id.notesInput).binding.editText.setText("Loyer de juin")
        detail.findViewById<View>(R.id.backButton).performClick()
        StartApp.settle(detail)

        val update = StubServer.start().actions("UpdateTransactionAction").last()
        assertTrue(update.toString(), update.toString().contains("Loyer de juin"))
    }
}
