package app.accounts.detail3

import androidx.lifecycle.viewModelScope
import app.accounts.detail2.AccountDetailTabsViewModel
import app.accounts.detail2.transactionCheckUpdate
import kotlinx.coroutines.launch
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapterListener
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

class TransactionCheckListener(val adapter: AccountDetailsAdapter) : TransactionsAdapterListener {
    override fun onCheckClicked(transactionInfo: TransactionInfo, position: Int) {
        (adapter.marker as? AccountDetailTabsViewModel)?.run {
            // Runs the check update in the view model's scope, so it is cancelled when that view
            // model is cleared; another marker skips it.
            viewModelScope.launch { transactionCheckUpdate(transactionInfo, position) }
        }
    }
}
