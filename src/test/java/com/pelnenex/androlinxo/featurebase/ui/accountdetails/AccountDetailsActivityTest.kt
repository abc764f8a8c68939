package com.pelnenex.androlinxo.featurebase.ui.accountdetails

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.accounts.detail2.ItemUpdated
import app.accounts.detail2.ItemsRefreshed
import app.accounts.detail2.SelectTransactionAction
import app.banking.cards.TransactionCardItem
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import com.pelnenex.androlinxo.featurebase.StartApp
import stubs.server.StubServer
import testing.DemoUser
import testing.TransactionScreens
import testing.V1Client

/**
 * The account detail that the accounts tab opens on a tap: the account's name and balance in the
 * header, and the account's transactions from the server in the balance tab.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 4000)
        return texts(root)
    }

    @Test
    fun aTapOnTheCheckingAccountOpensItsDetailWithItsTransactions() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        // The accounts tab lists the user's accounts from the server; the user taps the checking account.
        V1Client.idleUntil { shown(main).contains("Compte courant") }
        TransactionScreens.tap(main.window.decorView, "Compte courant")
        val detail = TransactionScreens.open(StartApp.settle(main), "the account row")
        assertEquals(AccountDetailsActivity::class.java.name, detail.javaClass.name)

        V1Client.idleUntil { shown(detail).any { it.contains("Salaire Société Exemple") } }
        val texts = shown(detail)
        assertTrue(texts.toString(), texts.contains("Compte courant"))
        assertTrue(texts.toString(), texts.any { it.contains("Salaire Société Exemple") })

        // A transaction selected on the balance tab (0) updates its row with the transaction, not an API error.
        val host = (detail as AccountDetailsActivity).supportFragmentManager.findFragmentById(R.id.AccountDetailsNavHost)!!
        val fragment = host.childFragmentManager.fragments.single() as AccountDetailsFragment
        val viewModel = fragment.viewModel
        assertEquals(0, viewModel.selectedTabIndex)
        val position = fragment.rowsAdapter!!.items.indexOfFirst { (it as? TransactionCardItem)?.transactionInfo?.id == "101" }

        runBlocking { SelectTransactionAction(viewModel, "101", position).execute() }
        val state = viewModel.liveState.value
        assertTrue(state.toString(), state is ItemUpdated && state.position == position &&
            (state.item as TransactionCardItem).transactionInfo.label == "Salaire Société Exemple")
    }

    /** The detail's settings button opens the account edit screen; a switch tapped there reaches the server. */
    @Test
    fun theAccountEditScreenSendsTheSwitchTheUserTapped() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        V1Client.idleUntil { shown(main).contains("Compte courant") }
        TransactionScreens.tap(main.window.decorView, "Compte courant")
        val detail = TransactionScreens.open(StartApp.settle(main), "the account row") as AccountDetailsActivity
        V1Client.idleUntil { detail.findViewById<View>(R.id.rightThirdActionImageButton).isShown }
        detail.findViewById<View>(R.id.rightThirdActionImageButton).performClick()
        val edit = TransactionScreens.open(StartApp.settle(detail), "the settings button")
        V1Client.idleUntil { shown(edit).contains("Compte courant") }

        // The detail below keeps its view model's states from here on.
        val host = detail.supportFragmentManager.findFragmentById(R.id.AccountDetailsNavHost)!!
        val states = mutableListOf<Any?>()
        (host.childFragmentManager.fragments.single() as AccountDetailsFragment).viewModel.liveState.observeForever { states.add(it) }

        // The budget switch (the demo checking account counts in the budget) is tapped off.
        edit.findViewById<View>(R.id.switchOne).findViewById<View>(R.id.switchCompat).performClick()
        V1Client.idleUntil { StubServer.start().actions("EditBankAccountAction").isNotEmpty() }
        val sent = StubServer.start().actions("EditBankAccountAction").single().getAsJsonObject("bankAccount")
        assertEquals("21", sent.get("id").asString)
        assertFalse(sent.get("includedInBudget").asBoolean)

        // The edit updates the account's connection (a polled event): the detail below reloads the account's rows.
        repeat(3) { V1Client.idleUntil { states.any { it is ItemsRefreshed } } } // the events are polled every 30 s
        assertTrue(states.toString(), states.any { it is ItemsRefreshed })
    }
}
