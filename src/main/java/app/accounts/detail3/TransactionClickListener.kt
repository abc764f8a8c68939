/*
 * Requests the transaction detail screen when a transaction card is clicked. The listener reads
 * the card's transaction ids and, if the adapter's marker is the account detail tabs view model,
 * puts a start-activity state into that model's liveState.
 */
package app.accounts.detail3

import android.view.View
import app.accounts.detail2.AccountDetailTabsViewModel
import app.accounts.detail2.StartTransactionDetailActivity
import app.banking.cards.TransactionCardItem

class TransactionClickListener(
    private val transactionCardItem: TransactionCardItem,
    private val viewModel: AccountDetailsAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Does nothing unless the transaction has both a bank account id and an id, and
        // marker is an AccountDetailTabsViewModel.
        transactionCardItem.transactionInfo.bankAccountId?.let { accountInfoId ->
            transactionCardItem.transactionInfo.id?.let { txId ->
                (viewModel.marker as? AccountDetailTabsViewModel)?.run {
                    // Sets a StartTransactionDetailActivity state carrying the transaction id, the
                    // bank account id as the context, and the adapter position given at
                    // construction.
                    liveState.value =
                        StartTransactionDetailActivity(
                            hashMapOf(
                                "PARAM_TRANSACTION_ID" to txId,
                                "PARAM_TRANSACTION_CONTEXT" to accountInfoId,
                                "PARAM_TRANSACTION_POSITION" to position
                            )
                        )
                }
            }
        }
    }

}
