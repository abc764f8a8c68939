/*
 * Callback through which a bound row reports its checked position.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts

interface TransferAccountsListAdapterAction {
    fun onItemChecked(position: Int)
}
