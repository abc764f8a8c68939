/*
 * Contract for an accounts tab page: its index, data rendering, and state saving.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

interface AccountsByTabLayoutInterface {
    var position: Int
    fun render(screenData: AccountsScreen.AccountScreenData, savedState: AccountsScreen.AccountSavedStateData?)
    fun saveState()
}
