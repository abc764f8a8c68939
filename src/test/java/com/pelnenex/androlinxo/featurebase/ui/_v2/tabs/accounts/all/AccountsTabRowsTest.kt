/*
 * Checks two accounts-tab row rules under Robolectric: the bullets an
 * AccountSelectedGroupViewHolder adds for the selected views, and the error and tab flags of an
 * AccountItem. The bullets helper inflates the real row layout, binds an item and returns the
 * bullets container, so its child count is what the test asserts. AppContext is initialised before
 * each test. The account helper fixes every field except the ACCOUNTS_LIST state and the card
 * list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import android.text.SpannedString
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.WarningMessage
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.UiContext
import app.account.view.CytaVoEntry
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.selectedgroup.AccountSelectedGroupViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSelectedGroupItem
import com.pelnenex.data.shared.client.PelnenexColor
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the accounts-tab rows: the selected-views bullets and the account card's error/tab state. */
@RunWith(RobolectricTestRunner::class)
class AccountsTabRowsTest {

    @Before
    fun setUp() {
        // AppContext.init takes the Robolectric application, so each test starts with it set
        // before any inflation or binding.
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a CytaVoEntry with the given expanded flag and colour code; the code may be null.
     */
    private fun view(expanded: Boolean, colorCode: String?) = CytaVoEntry().apply {
        this.expanded = expanded
        cytaVo.color = PelnenexColor(colorCode, "")
    }

    private fun bullets(item: AccountSelectedGroupItem): LinearLayout {
        val context = RuntimeEnvironment.getApplication()
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the row's layout
        // params are resolved but the view stays unattached.
        val itemView = LayoutInflater.from(context).inflate(R.layout.v2_selectedgroup_item, FrameLayout(context), false)
        // bind gets null as its second argument.
        AccountSelectedGroupViewHolder(itemView).bind(item, null)
        return itemView.findViewById(R.id.bullets)
    }

    @Test
    fun selectedViewsShowOneBulletPerExpandedColouredViewOrOneWhenAllAreFiltered() {
        // Only the first and fourth views are both expanded and coloured, which gives the count of
        // 2 below.
        val views = listOf(view(true, "FF0000"), view(true, null), view(false, "00FF00"), view(true, "0000FF"))
        // The view without a colour code and the collapsed one get no bullet.
        assertEquals(2, bullets(AccountSelectedGroupItem(views, isAllFiltered = false)).childCount)
        // All views filtered: one neutral bullet stands for them.
        assertEquals(1, bullets(AccountSelectedGroupItem(views, isAllFiltered = true)).childCount)
    }

    /**
     * state is cast to State2?, so null and both message types pass; creditCardInfo defaults to
     * null.
     */
    private fun account(state: Any?, cards: List<AccountCreditCardInfo>? = null) = AccountItem(
        id = "a1", bankConnectionId = "c1", type = AccountTypeV3.CASH_ACCOUNT, family = null,
        balance = 10.0, name = "Compte", connectionName = "Banque", creditCardInfo = cards,
        additionalInformationUIModels = mapOf(UiContext.ACCOUNTS_LIST to state as additionalinfo.messages.State2?)
    )

    @Test
    fun accountCardIsInErrorOnlyForAStyleOneMessageAndHasTabsWithCards() {
        // Builds a CompleteMessage of the given style with placeholder text and no icon.
        val complete = { style: AdditionalInfoStyle ->
            CompleteMessage(style, SpannedString("x"), ActionCardDetails.NoIconSource)
        }
        // isFlow1 is true for STYLE_1 whether the message is complete or a warning, and false for
        // STYLE_2 and for no state.
        assertTrue(account(complete(AdditionalInfoStyle.STYLE_1)).isFlow1())
        assertTrue(account(WarningMessage(AdditionalInfoStyle.STYLE_1)).isFlow1())
        assertFalse(account(complete(AdditionalInfoStyle.STYLE_2)).isFlow1())
        assertFalse(account(null).isFlow1())

        // hasTabs needs a non-empty card list: null and an empty list both give false, while one
        // card gives true.
        assertFalse(account(null).hasTabs)
        assertFalse(account(null, emptyList()).hasTabs)
        assertTrue(account(null, listOf(AccountCreditCardInfo(id = "card", errorReason = ""))).hasTabs)
    }
}
