package app.transactions2

import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

/**
 * The activity around a TransactionListFragment: it shows the search and account menus and
 * hears when the list is shown or a transaction is opened.
 */
interface AccountMenuListener {

    fun displaySearchMenu(display: Boolean)

    fun displayAccountMenu(accountId: String?)

    fun onTransactionListVisibleToUser()

    fun trackViewTransaction(transaction: TransactionInfo?)
}
