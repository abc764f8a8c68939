/*
 * Builds the accounts tab list. It first gets the account items for the current filter. Only when
 * real accounts exist does it put the selected group item on top and append the content card
 * items.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import com.braze.models.cards.Card
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountEmptyItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import javax.inject.Inject

/*

use internal use cases (account items, selected group, braze cards)
and combine them to return the ui model
 */
class GetAllAccountsScreenItems @Inject constructor() {

    @Inject
    lateinit var getAccountItems: GetAccountItems

    @Inject
    lateinit var getAccountBrazeItems: GetAccountBrazeItems

    @Inject
    lateinit var getSelectedGroupItem: GetSelectedGroupItem

    /**
     * A single empty-state placeholder counts as having no accounts, so that list is returned
     * without group or card items.
     */
    private fun hasNoAccountItems(accountItems: List<IAccountItem>) =
        accountItems.isEmpty() || (accountItems.size == 1 && accountItems.get(0) is AccountEmptyItem)

    suspend fun perform(
        currentFilter: AccountsTabEnum,
        lastBrazeCards: List<Card>?
    ): List<IAccountItem> {
        val result = getAccountItems.getAccounts(currentFilter)
        // Changes go to a mutable copy; the list returned by getAccounts is left as it was.
        result.toMutableList().let {
            if (!hasNoAccountItems(it)) {
                // The group item goes in at index 0, and the card items are then appended after
                // the accounts.
                getSelectedGroupItem.get()?.let { selectedGroupAccount ->
                    it.add(0, selectedGroupAccount)
                }

                it.addAll(getAccountBrazeItems.get(lastBrazeCards))
            }
            return it
        }
    }
}
