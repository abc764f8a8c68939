package app.transactions2

import app.transactions3.TransactionSearchParams

class LoadTransactionsPage(
    private val presenter: TransactionListPresenter,
    private val query: String,
    private val searchParams: TransactionSearchParams?,
) {
    /**
     * loadAllowed is reopened only after fetchTransactions returns. Any failure goes to showError
     * and leaves loadAllowed as the caller set it.
     */
    suspend operator fun invoke() {
        try {
            val result = presenter.getTransactions.fetchTransactions(query, searchParams)

            presenter.loadAllowed = true

            presenter.currentPage = result

            presenter.refreshItems()
        } catch (t: Throwable) {
            presenter.showError(t)
        }
    }
}
