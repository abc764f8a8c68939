/*
 * Tagged card item for a transaction with nullable category info, always tagged 0.
 */
package app.banking.cards

import app.account.label.isPending
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import basemodels.Tagged

class TransactionCardItem(
    val transactionInfo: TransactionInfo,
    val categoryInfo: CatInfo?
) : Tagged {

    /**
     * Set once from isPending at construction; not recomputed afterward.
     */
    val isLinked = transactionInfo.isPending()

    override fun getTag(): Int =
            TAG

    companion object {
        const val TAG = 0
    }
}
