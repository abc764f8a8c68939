package com.pelnenex.androlinxo.featurebase.ui.transaction.list

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.platypus3000.input.InputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.SyncScreens
import testing.TransactionScreens
import testing.TrendsScreens
import testing.V1Client

/**
 * The transactions jobs of the signed-in demo user, from the launcher: a row of the list the
 * accounts tab's search opens (search/SearchJobTest) opens the transaction's detail, and a note
 * written there reaches the server; an update that fails after one that went through is told.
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

    @Test
    fun aRowOpensTheTransactionDetailWhereANoteGoesToTheServer() {
        StubServer.start().reset()
        val list = TransactionScreens.searchFromTheAccountsTab("Loyer")
        val detail = TransactionScreens.openRow(list, "Loyer SCI Exemple")
        assertEquals(TransactionDetailActivity::class.java, detail.javaClass)
        assertTrue(StartApp.visibleTexts(detail).contains("Loyer SCI Exemple"))
        // Its toolbar (tb_main, set up by BaseSlidingPanelActivity.initToolBar) shows its title.
        assertTrue(StartApp.visibleTexts(detail).contains(detail.getString(R.string.transactions_list_title)))

        detail.findViewById<InputView>(R.id.notesInput).binding.editText.setText("Loyer de juin")
        detail.findViewById<View>(R.id.backButton).performClick()
        StartApp.settle(detail)

        val update = StubServer.start().actions("UpdateTransactionAction").last()
        assertTrue(update.toString(), update.toString().contains("Loyer de juin"))

        // Opened again, an update the server takes (the mask switch), then one with the server out
        // of reach: the second one's failure is told.
        val again = TransactionScreens.openRow(list, "Loyer SCI Exemple")
        val mask = TrendsScreens.views(again.findViewById(R.id.maskSwitch)).first { it is SwitchCompat }
        val sent = StubServer.start().actions("UpdateTransactionAction").size
        mask.performClick()
        V1Client.idleUntil { StubServer.start().actions("UpdateTransactionAction").size > sent }
        StartApp.settle(again)
        StubServer.start().stop()
        try {
            mask.performClick()
            val fails = again.getString(R.string.transaction_update_fails)
            V1Client.idleUntil { SyncScreens.laidOut(again).contains(fails) }
            assertTrue(SyncScreens.laidOut(again).toString(), SyncScreens.laidOut(again).contains(fails))
        } finally {
            StubServer.start()
        }
    }
}
