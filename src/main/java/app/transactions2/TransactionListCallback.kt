/*
 * Packs several presenter callbacks into one Function1, with the integer code choosing what invoke
 * does. Code 0 reacts to a changed transaction context and code 1 shows an error. Code 2 defers to
 * finishIfAccountRemoved, and any other code checks whether a transaction is in the current page.
 * Only code 2 and the membership check return a result; codes 0 and 1 return Unit. Code 0 builds a
 * code 3 instance of this class to filter transactions.
 */
package app.transactions2

import app.account.subtype.BaseKey
import app.banking.cards.TransactionCardItem
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

class TransactionListCallback(val presenter: TransactionListPresenter, val code: Int) : Function1<Any?, Any?>
{
    override fun invoke(argument: Any?): Any?
    {
        when (code)
        {
            0 ->
            {
                (argument as String?)?.let {
                    // A null argument, or a context other than the one this presenter shows, does
                    // nothing.
                    if (presenter.mode == it)
                    {
                        // The cached page is updated in place before this runs, so the rows
                        // shown so far keep the previous categories.
                        val previousPage = presenter.transactions.filterIsInstance<TransactionCardItem>().map { it.transactionInfo }
                        presenter.currentPage = presenter.getTransactions.getTransactionsByContext(it)
                        presenter.refreshItems()
                        // A null searchParams makes this comparison false, so the else branch
                        // runs.
                        if (presenter.searchParams?.categoryId == 0L)
                        {
                            presenter.trendsManager.refreshAll()
                        }
                        else
                        {
                            val list = presenter.getTransactions.getTransactionsByContext(it)?.transactions?.toMutableList()
                            // Code 3 reaches the membership branch, so this asks whether each
                            // transaction is in presenter.currentPage, which was just replaced
                            // above.
                            val isInCurrentPage = TransactionListCallback(presenter, 3)
                            list?.retainAll { transaction -> isInCurrentPage(transaction) == true }
                            // True when a kept transaction's categoryId differs from the same id
                            // in the previous page.
                            val hasSimilarCategoryUpdate = list?.any { previousPage.firstOrNull { c -> c.id == it.id }?.categoryId != it.categoryId } ?: false
                            // With no periodCache nothing is refreshed; otherwise trends refresh
                            // when totals are cached or a kept transaction's category moved.
                            presenter.trendsManager.periodCache?.let { periodCache ->
                                if (periodCache.totalsAndCounts != null || hasSimilarCategoryUpdate)
                                {
                                    presenter.trendsManager.refreshAll()
                                }
                            }
                        }
                    }
                }
            }
            1 -> (argument as Throwable).let(presenter::showError)
            2 -> return TransactionListPresenter.finishIfAccountRemoved(presenter, argument as BaseKey)
            else ->
            {
                val transactionInfo = (argument as TransactionInfo)
                // A null currentPage or transactions list gives false rather than null.
                return presenter.currentPage?.transactions?.contains(transactionInfo) == true
            }
        }
        return Unit
    }

}
