/*
 * Loads one account's transactions as display items for a tab, excluding the PENDING and OTHER
 * statuses from the search. The latest raw result is kept in pageResult for getItemHolder. load
 * tries the context store when a TransactionResult is already held and otherwise fetches. loadMore
 * asks the repository for more. Each result is mapped under the key "Account", and nulls are
 * dropped. getTransactions, getTransactionsMapper and loadMoreTransactions must be assigned before
 * use. A null accountId short-circuits to an empty list.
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
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus

class AccountTransactionLoader : TabDataProvider {

    var pageResult: ItemHolder? = null

    override fun getItemHolder(): ItemHolder? = pageResult

    var accountId: String? = null
    lateinit var getTransactions: TransactionsContextStore
    lateinit var getTransactionsMapper: GetTransactionsMapper
    lateinit var loadMoreTransactions: RepositoryHolderB
    lateinit var summaryProvider: CategoriesRepository

    private fun buildRequest(): TransactionSearchParams = TransactionSearchParams().apply {
        titleCriteria = AccountKind.BankAccount
        accountId = this@AccountTransactionLoader.accountId
        // The same params object goes to both fetchTransactions and the mapper, so both receive
        // this exclusion list. includedStatuses is explicitly cleared to null.
        excludedStatuses = arrayListOf(TransactionStatus.PENDING, TransactionStatus.OTHER)
        includedStatuses = null
    }

    private fun filterTransactions(
        transactionResult: TransactionResult,
        searchParams: TransactionSearchParams,
    ): List<Any> {
        // The mapper gets the loader's accountId field as its context, not the local copy made in
        // load.
        val mapped = getTransactionsMapper.performNow(
            transactionResult = transactionResult,
            params = searchParams,
            transactionsContext = accountId,
            key = "Account",
        ).filterNotNull().toMutableList<Any>()

        // If we got a special message card, return empty list
        val hasMessageCard = mapped.any { it is MessageCardItem }
        // The whole list is discarded if even one mapped item is a MessageCardItem.
        return if (hasMessageCard) ArrayList() else mapped
    }

    suspend fun load(): List<Any> {
        // Returns a fresh empty list and keeps the existing pageResult.
        val accountId = this.accountId ?: return ArrayList()
        val request = buildRequest()
        val context = pageResult?.payload
        val store = getTransactions

        // Reuse the stored result when the current page already holds one
        var result: TransactionResult? = null
        // The first call skips this because pageResult is still null. If getTransactionsByContext
        // returns null, execution falls through to fetchTransactions.
        if (context is TransactionResult) {
            result = store.getTransactionsByContext(accountId)
        }
        if (result == null) {
            result = store.fetchTransactions(accountId, request)
        }

        // The kind is carried over from the previous holder and starts at 0.
        pageResult = ItemHolder(result, pageResult?.kind ?: 0)
        return filterTransactions(result, request)
    }

    suspend fun loadMore(): List<Any> {
        val accountId = this.accountId ?: return ArrayList()
        val request = buildRequest()
        val loader = loadMoreTransactions
        // The repository must be a CategoryApi; any other type throws ClassCastException here.
        val result = (loader.transactionsRepository as CategoryApi).loadMoreTransactions(accountId)
        // A later load sees this TransactionResult payload and so tries the context store first.
        pageResult = ItemHolder(result, pageResult?.kind ?: 0)
        return filterTransactions(result, request)
    }
}
