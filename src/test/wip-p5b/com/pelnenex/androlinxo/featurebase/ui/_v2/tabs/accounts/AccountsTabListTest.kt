package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The accounts tab, as the signed-in demo user reaches it from the launcher: its accounts by type
 * from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTabListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theAccountsTabListsTheDemoUsersAccountsByType() {
        StubServer.start().reset()
        val main = DemoUser.signIn()
        // The All tab shows the checking, savings and loan accounts of the demo user, once loaded.
        val names = listOf("Compte courant", "Livret A", "Prêt immobilier")
        V1Client.idleUntil { StartApp.visibleTexts(main).containsAll(names) }
        val texts = StartApp.visibleTexts(main)
        for (name in names) {
            assertTrue("$name in $texts", texts.contains(name))
        }
    }
}
