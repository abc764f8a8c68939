/*
 * Drives the similar-transactions re-categorisation through real screens against the stub server,
 * and separately checks the change notifications of TransactionsAdapter. The first test goes from
 * a transaction's detail to the category picker, takes the option dialog's 'similar ones' choice
 * into BrabeRenActivity, and taps the snackbar action. It then checks the one update request sent
 * to the server and the 6245 result. Those results are passed back by hand with receiveResult,
 * picker first and detail second, so that the detail can show its count message. The second test
 * feeds three lists to addItems and keeps a net count of what the observer was told.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.braberen

import androidx.recyclerview.widget.RecyclerView
import app.banking.cards.MessageCardItem
import app.banking.cards.TagThreeEntry
import app.braberen.NoOpTransactionsEvents
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapterListener
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.androlinxo.platypus3000.input.InputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.TransactionScreens

/**
 * Re-categorising the similar transactions, from the launcher: in the detail's category picker the
 * option "the similar ones too" lists the other transactions of the same label and category; the
 * snackbar's action moves them all to the chosen category on the server (result 6245).
 */
@RunWith(RobolectricTestRunner::class)
class BrabeRenJobTest {

    /**
     * The stub server is started once for the class; the first test resets its state itself, and
     * the adapter test does not use it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theSimilarTransactionsMoveToTheChosenCategoryTogether() {
        // Resetting clears what earlier tests left on the server, so the single() at the
        // update-request check sees only this test's request.
        StubServer.start().reset()
        val detail = TransactionScreens.openRow(TransactionScreens.searchFromTheAccountsTab("Loyer"), "Loyer SCI Exemple")
        detail.findViewById<InputView>(R.id.categoryInput).binding.rootLayout.performClick()
        // This intent is kept because receiveResult on the detail below must be given the same
        // intent the detail started, so it can find the request being answered.
        val toPicker = StartApp.settle(detail)
        val picker = TransactionScreens.open(toPicker, "the category field")
        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Alimentation").performClick()
        StartApp.settle(picker)
        TransactionScreens.row(picker, R.id.rvCategories, R.id.category_picker_row_name, "Courses").performClick()
        // This button is the dialog's 'search' option, which leads on to the similar-transactions
        // list instead of returning the category alone.
        TransactionScreens.tapDialogButton(picker.getString(R.string.categorization_option_popup_search_message))

        val toSimilar = StartApp.settle(picker)
        val similar = TransactionScreens.open(toSimilar, "the similar option")
        assertEquals(BrabeRenActivity::class.java, similar.javaClass)
        // The visible texts are the failure message, so a missing row shows what the list did
        // contain.
        assertTrue(StartApp.visibleTexts(similar).toString(), StartApp.visibleTexts(similar).contains("Loyer SCI Exemple"))

        // The snackbar action is found by its text anywhere under the decor view.
        TransactionScreens.tap(similar.window.decorView, similar.getString(R.string.similar_transaction_snackbar_action_message))
        StartApp.settle(similar)

        // single() throws unless exactly one UpdateMultipleTransactionsAction was recorded, so a
        // repeated or missing request fails here.
        val sent = StubServer.start().actions("UpdateMultipleTransactionsAction").single().toString()
        // The chosen category's id 3 may be serialised as a string or as a number, so either "3"
        // in quotes or ":3" is accepted.
        assertTrue(sent, sent.contains("\"3\"") || sent.contains(":3"))
        assertEquals(6245, shadowOf(similar).resultCode)

        // The result goes back through the picker to the detail, which says how many transactions moved.
        shadowOf(picker).receiveResult(toSimilar, shadowOf(similar).resultCode, shadowOf(similar).resultIntent)
        // The picker receives the similar screen's result first, and the detail then receives the
        // picker's result, in the reverse order of the launches.
        shadowOf(detail).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        StartApp.settle(detail)
        // If the extra is missing, the default is 0. The count is both the plural's quantity and
        // its format argument.
        val moved = shadowOf(similar).resultIntent.getIntExtra("extraNumberCategorized", 0)
        val message = detail.resources.getQuantityString(R.plurals.categorization_multiple_success_message, moved, moved)
        assertTrue(StartApp.visibleTexts(detail).toString(), StartApp.visibleTexts(detail).contains(message))
    }

    @Test
    fun theListIsToldOfTheLoaderDroppedAndTheRowsAdded() {
        // The screen's loader, then the first page ending in a loader, then the next page.
        val adapter = TransactionsAdapter(null, NoOpTransactionsEvents(), object : TransactionsAdapterListener {
            // Check clicks are not exercised here, so the listener does nothing.
            override fun onCheckClicked(transactionInfo: TransactionInfo, position: Int) {}
        })
        // told is a net count: inserts add their itemCount and removals subtract it. It equals
        // itemCount only if every change was reported.
        var told = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        val page = listOf(MessageCardItem("Loyer"), MessageCardItem("EDF"))
        // The three calls are the loader alone, then a page ending in a loader, then the page with
        // "Free" and no loader.
        for (items in listOf(listOf(TagThreeEntry()), page + TagThreeEntry(), page + MessageCardItem("Free"))) {
            adapter.addItems(items)
            // The count is compared after every call, not only at the end, so an unreported loader
            // removal fails at the step where it happens.
            assertEquals(adapter.itemCount, told)
        }
        // The final 3 matches the last list's three entries (Loyer, EDF, Free), with no loader
        // left.
        assertEquals(3, told)
    }
}
