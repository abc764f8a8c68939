package com.pelnenex.androlinxo.featurebase.ui.accountdetails

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.accounts.detail2.Checkings
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.launch.AppUtils
import stubs.server.StubServer
import testing.DemoUser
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
    fun theCheckingAccountShowsItsNameAndItsTransactions() {
        StubServer.start().reset()
        DemoUser.signIn()
        // The main screen loads the user's accounts from the server; the user acts once they are shown.
        V1Client.idleUntil { AppUtils.getAppComponent().accountsRepositoryProvider.get().getAllAccounts().isNotEmpty() }

        // What the accounts tab sends for a tap on the checking account (AccountsWorkflow).
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountDetailsActivity::class.java)
            .putExtra("ARGUMENT_ACCOUNT_DETAILS", Checkings("21"))
        val detail = Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
        V1Client.idleUntil {
            (detail.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 1 &&
                shown(detail).any { it.contains("Salaire Société Exemple") }
        }

        val texts = shown(detail)
        assertTrue(texts.toString(), texts.contains("Compte courant"))
        assertTrue(texts.toString(), texts.any { it.contains("Salaire Société Exemple") })
    }
}
