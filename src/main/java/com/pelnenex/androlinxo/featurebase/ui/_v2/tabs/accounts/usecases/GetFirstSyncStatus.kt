/*
 * Gives a first-sync status whose performNow returns false on every call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import account.GetBankConnections
import javax.inject.Inject

class GetFirstSyncStatus @Inject constructor() {

    @Inject
    lateinit var getBankConnections: GetBankConnections

    fun performNow(): Boolean {
        return false
    }
}
