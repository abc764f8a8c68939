/*
 * Loads one account's transactions as a list of display items for a tab and keeps the latest raw
 * result in pageResult, which getItemHolder exposes. Both load and loadMore build a bank-account
 * search request, get a TransactionResult from an injected source, and wrap it in a new holder.
 * That holder keeps the previous kind, or 0 when there is none. The result then goes through
 * filterTransactions, which maps it under the key "AccountDetailCb_". The injected dependencies
 * these methods use must be assigned first. A null accountId returns an empty list before any of
 * them is touched.
 */
package app.forecast

import app.banking.cards.MessageCardItem
import app.categories.CategoriesRepository
import app.transactions5.CategoryApi
import app.categories.RepositoryHolderB
import app.categories.TransactionsContextStore
import app.model3.ItemHolder
import app.transactions3.AccountKind
import app.transactions3.TransactionResult
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsMapper

class AccountDetailTransactionLoader : TabDataProvider {

    /**
     * Holds the last loaded TransactionResult. load checks this payload's type to decide whether
     * to ask the store by context before fetching.
     */
    var pageResult: ItemHolder? = null

    override fun getItemHolder(): ItemHolder? = pageResult

    var accountId: String? = null
    lateinit var getTransactions: TransactionsContextStore
    lateinit var getTransactionsMapper: GetTransactionsMapper
    lateinit var loadMoreTransactions: RepositoryHolderB
    lateinit var summaryProvider: CategoriesRepository

    /**
     * This builds new params on every call. The qualified this is needed because the params object
     * has its own accountId property.
     */
    private fun buildRequest(): TransactionSearchParams = TransactionSearchParams().apply {
        titleCriteria = AccountKind.BankAccount
        accountId = this@AccountDetailTransactionLoader.accountId
    }

    private fun filterTransactions(
        transactionResult: TransactionResult,
        searchParams: TransactionSearchParams,
    ): List<Any> {
        // Here accountId is the loader's field, passed as the transactions context. Nulls from the
        // mapper are dropped before the card check.
        val mapped = getTransactionsMapper.performNow(
            transactionResult = transactionResult,
            params = searchParams,
            transactionsContext = accountId,
            key = "AccountDetailCb_",
        ).filterNotNull().toMutableList<Any>()

        // If we got a special message card, return empty list
        val hasMessageCard = mapped.any { it is MessageCardItem }
        // A single MessageCardItem among many transactions still empties the whole result.
        return if (hasMessageCard) ArrayList() else mapped
    }

    suspend fun load(): List<Any> {
        // An early return here leaves pageResult unchanged.
        val accountId = this.accountId ?: return ArrayList()
        val request = buildRequest()
        val context = pageResult?.payload
        val store = getTransactions

        // Reuse the stored result when the current page already holds one
        var result: TransactionResult? = null
        // On the first call pageResult is null, so this is skipped and the store fetches. Later
        // calls try getTransactionsByContext first and fall back to fetching when it gives null.
        if (context is TransactionResult) {
            result = store.getTransactionsByContext(accountId)
        }
        if (result == null) {
            result = store.fetchTransactions(accountId, request)
        }

        pageResult = ItemHolder(result, pageResult?.kind ?: 0)
        return filterTransactions(result, request)
    }

    suspend fun loadMore(): List<Any> {
        val accountId = this.accountId ?: return ArrayList()
        val request = buildRequest()
        val loader = loadMoreTransactions
        // Fails with ClassCastException unless the repository is a CategoryApi.
        val result = (loader.transactionsRepository as CategoryApi).loadMoreTransactions(accountId)
        // This replaces pageResult with the result returned by loadMoreTransactions, so a later
        // load sees a TransactionResult payload.
        pageResult = ItemHolder(result, pageResult?.kind ?: 0)
        return filterTransactions(result, request)
    }
}
