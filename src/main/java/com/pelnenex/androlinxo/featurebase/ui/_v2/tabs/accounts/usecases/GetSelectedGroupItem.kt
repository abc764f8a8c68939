/*
 * Builds the selected-group row, shown when the view filter holds fewer ids than the view model
 * has views, and returns null otherwise. Both lateinit fields must be assigned before get, or
 * reading them throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import app.lorsadex.AlvoLixViewModel
import app.alvolix.AlvoLixFetcher
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSelectedGroupItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem

class GetSelectedGroupItem {
    lateinit var alvoLixManager: AlvoLixViewModel
    lateinit var getFilteredViewsIds: AlvoLixFetcher

    fun get(): IAccountItem? {
        val filteredViewIds = getFilteredViewsIds.viewFilter()

        val allAccountsSelected = filteredViewIds.size >= alvoLixManager.alvoLix.size

        // Display only if not all accounts are selected
        return if (!allAccountsSelected) {
            // This is reached only when allAccountsSelected is false, so isAllFiltered is always
            // false here.
            AccountSelectedGroupItem(
                views = alvoLixManager.alvoLix,
                isAllFiltered = allAccountsSelected
            )
        } else null
    }
}
