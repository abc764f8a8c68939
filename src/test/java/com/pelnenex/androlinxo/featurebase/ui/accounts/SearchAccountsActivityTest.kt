package com.pelnenex.androlinxo.featurebase.ui.accounts

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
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
 * The account picker as the search screen opens it (its account row): the user's accounts are
 * listed by type; a tap on the checking account gives it back to the search, whose account row
 * then names it.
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
    fun theSearchsAccountRowPicksTheTappedAccount() {
        StubServer.start().reset()
        val search = TransactionScreens.openSearch()
        search.findViewById<View>(R.id.rlAccount).performClick()
        val request = StartApp.settle(search)
        val picker = TransactionScreens.open(request, "the search's account row") as SearchAccountsActivity

        val list = picker.accountsListView!!
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 4000)
        // The accounts are listed under their types; the user taps the checking account's row.
        val position = (0 until list.childCount).firstOrNull { texts(list.getChildAt(it)).contains("Compte courant") }
            ?: throw AssertionError("the picker lists no Compte courant: ${StartApp.visibleTexts(picker)}")
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))

        assertEquals(6001, shadowOf(picker).resultCode)
        shadowOf(search).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        StartApp.settle(search)
        val texts = StartApp.visibleTexts(search)
        assertTrue(texts.toString(), texts.contains("Compte courant"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
