package app.accounts.detail3

import androidx.lifecycle.viewModelScope
import app.accounts.detail2.AccountDetailTabsViewModel
import app.accounts.detail2.TransactionCheckUpdate
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapterListener
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import coroutines.CoroutineLauncher

class TransactionCheckListener(val adapter: AccountDetailsAdapter) : TransactionsAdapterListener {
    override fun onCheckClicked(transactionInfo: TransactionInfo, position: Int) {
        (adapter.bannerClickListener as AccountDetailTabsViewModel?)?.run {
            // Runs the check update in the view model's scope, so it is cancelled when that view
            // model is cleared; a null bannerClickListener skips it.
            CoroutineLauncher.launch(viewModelScope = viewModelScope, action = TransactionCheckUpdate(transactionInfo, this, position, null))
        }
    }
}
