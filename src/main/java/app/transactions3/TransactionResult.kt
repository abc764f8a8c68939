/*
 * Holds one list of transactions with item counts and credit and debit totals, all starting empty
 * or zero.
 */
package app.transactions3

import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

data class TransactionResult (
    var transactions: ArrayList<TransactionInfo> = ArrayList(),
    var availableItems: Int = 0,
    var visibleItems: Int = 0,
    var totalCredits: Double = 0.0,
    var totalDebits: Double = 0.0
)
