/*
 * Receives clicks on alias account rows from the external accounts adapter.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel

interface TransferExternalAccountsListListener {
    fun onClickAccount(model: AliasAccountModel)
}
