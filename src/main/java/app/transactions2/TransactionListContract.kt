package app.transactions2

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract

/**
 * What TransactionListPresenter asks of its screen (TransactionListFragment): the host's menus, the
 * rows to show, the action bar texts and the detail of a tapped transaction.
 */
interface TransactionListContract : BaseView {
    val listener: AccountMenuListener?

    fun openTransactionDetail(transactionId: String)

    fun showTransactions(items: List<Tagged>)

    /** Shows the row at position again, as the item now holds it (a transaction checked or not). */
    fun showTransaction(position: Int, item: Tagged)

    /** The check limit of the free offer is reached: the premium offer is shown instead. */
    fun showCheckLimitReachedDialog()

    fun updateActionBar(title: String?, subtitle: String?)
}

/** The presenter of the transaction list, as TransactionListFragment holds it. */
interface TransactionListMvp : PresenterContract
