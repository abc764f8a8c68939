package com.pelnenex.androlinxo.featurebase.ui.accounts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.launch.AppUtils
import stubs.server.StubServer
import testing.DemoUser
import testing.V1Client

/**
 * The account picker the upcoming transaction screen opens: with the open checking accounts
 * filter, the checking account is listed, and a tap on it gives its id back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAccountsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aTapOnTheCheckingAccountGivesItsIdBack() {
        StubServer.start().reset()
        DemoUser.signIn()
        // The main screen loads the user's accounts from the server; the user acts once they are shown.
        V1Client.idleUntil { AppUtils.getAppComponent().accountsRepositoryProvider.get().getAllAccounts().isNotEmpty() }

        // The extras UpcomingActionClickListener gives when the user picks the account.
        val extras = Bundle().apply {
            putString(SearchAccountsActivity.ACCOUNT_TYPES_KEY, SearchAccountsActivity.AUTO_NONCLOSED_CHECKINGS)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAccountsActivity::class.java).putExtras(extras)
        val picker = Robolectric.buildActivity(SearchAccountsActivity::class.java, intent).setup().get()
        val list = picker.accountsListView!!
        // The checkings group is there, with the checking account (signed in, the accounts are known).
        assertEquals("Compte courant", picker.adapter.getChild(0, 0).name)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 2000)

        // The first group is the checkings, expanded; its first child the checking account.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0))
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))

        assertEquals(6001, shadowOf(picker).resultCode)
        assertEquals("21", shadowOf(picker).resultIntent.getStringExtra("editAccountId"))
    }
}
