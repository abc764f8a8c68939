package app.transactioncheck

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.transactions2.ToggleCheckedTransaction
import app.transactions2.TransactionListAdapter
import app.transactions2.TransactionListPresenter
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import kotlinx.coroutines.launch

/**
 * The check button of a transaction row: toggles the transaction's checked flag through the list
 * presenter (kind 1, the only kind the list hands in), in the presenter's scope, for the row the
 * holder shows now.
 */
class TransactionCheckListener(
    val adapter: TransactionListAdapter,
    val transactionInfo: TransactionInfo,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = adapter.presenter as TransactionListPresenter
        presenter.launch {
            ToggleCheckedTransaction(transactionInfo, presenter, holder.adapterPosition)()
        }
    }
}
