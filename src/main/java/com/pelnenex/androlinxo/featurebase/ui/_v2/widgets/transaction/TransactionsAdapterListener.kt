/*
 * Callback that the adapter passes to each transaction row holder when binding it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

interface TransactionsAdapterListener {
    fun onCheckClicked(transactionInfo: TransactionInfo, position: Int)
}
