package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.TrendsScreens
import testing.V1Client

/**
 * The accounts tab's transactions, from the launcher: a tap on the accounts total of the tab's
 * toolbar shows the transactions of the listed accounts, as the server holds them.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theAccountsTotalShowsTheirTransactions() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        V1Client.idleUntil { StartApp.visibleTexts(main).contains("Compte courant") }
        main.findViewById<Toolbar>(R.id.toolbar).performClick()
        // (the list scrolled as a user does)
        V1Client.idleUntil { runCatching { TrendsScreens.rowTexts(main) }.getOrNull().orEmpty().contains("Salaire Société Exemple") }

        val texts = TrendsScreens.rowTexts(main)
        assertTrue(texts.toString(), texts.contains("Salaire Société Exemple"))
        assertTrue(texts.toString(), texts.contains("Marché du quartier"))
    }
}
