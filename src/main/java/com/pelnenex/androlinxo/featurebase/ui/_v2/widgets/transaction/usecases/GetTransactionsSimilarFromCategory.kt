/*
 * Finds transactions similar to a selected one and returns them as list items with a count.
 * execute searches with the selected transaction's label (exact match) and the given category id,
 * up to 500 results. It then maps the label-matching results through
 * GetTransactionsSimilarFromCategoryMapper. When nothing besides the selected transaction came
 * back, it falls back to emptyResult, which shows the selected transaction alone followed by a
 * notice card.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import basemodels.Tagged
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.banking.cards.MessageCardItem
import app.banking.cards.NoSimilarOperationsCardItem
import app.banking.cards.TransactionCardItem
import app.categories.TransactionsContextStore
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import app.categories.CategoriesRepository
import user.UserRepository

class GetTransactionsSimilarFromCategory(
    private val userRepositoryInterface: UserRepository,
    private val categoryRepository: CategoriesRepository,
    private val getTransactions: TransactionsContextStore,
    private val getTransactionsSimilarFromCategoryMapper: GetTransactionsSimilarFromCategoryMapper
) {

    suspend fun execute(catId: Long?, selectedTransaction: TransactionInfo?): GetTransactionsSimilarFromCategoryInfo {
        val searchTxParams = TransactionSearchParams().apply {
            titleCriteria = AccountKind.BankAccount
            // Null when no transaction is selected, otherwise a one-element list holding that
            // transaction's label.
            labels = selectedTransaction?.let { arrayListOf(it.label ?: "") }
            categoryId = catId
            labelsExactlyMatches = true
            maxTransactionsToLoad = 500
        }

        val result = getTransactions.fetchTransactions("DEFAULT",
            searchTxParams
        )
        // True only when the user lacks the VisibleHistory permission and fewer transactions came
        // back than visibleItems reports; it decides which notice emptyResult shows.
        val noAllTransactionsLoaded =
            !userRepositoryInterface.hasPermission(Feature.VisibleHistory) && result.transactions.size < result.visibleItems

        // The size reported counts results other than the selected transaction (matched by id).
        // The items mapped below keep every result whose label equals the selected label, or
        // every result when there is no selected label, the selected one included.
        val transactionsSimilarFromCategory: List<TransactionInfo> =
            result.transactions.filterNot { transaction ->
                transaction.id == selectedTransaction?.id
            }

        val tmpTransactionsSimilar: List<TransactionInfo> =
            result.transactions.filter { transaction ->
                val selectedLabel = selectedTransaction?.label
                // With no selected label, every result returned by the search is kept.
                selectedLabel == null || transaction.label == selectedLabel
            }

        // The empty branch is taken when the results are empty or contain only the selected
        // transaction; transactionsSize is then 0.
        return if (transactionsSimilarFromCategory.isEmpty()) {
            emptyResult(noAllTransactionsLoaded, selectedTransaction)
        } else {
            GetTransactionsSimilarFromCategoryInfo(
                transactionsSize = transactionsSimilarFromCategory.size,
                transactionsItems = getTransactionsSimilarFromCategoryMapper.map(tmpTransactionsSimilar)
            )
        }
    }

    private fun emptyResult(noAllTransactionsLoaded: Boolean, selectedTransaction: TransactionInfo?): GetTransactionsSimilarFromCategoryInfo {
        val mTransactionsListItemViewModels = arrayListOf<Tagged>()
        // Both branches start with the selected transaction's card, with its category looked up,
        // when there is one. They differ only in the last card: NoSimilarOperationsCardItem when
        // the history is limited, otherwise a fixed text message.
        return if (noAllTransactionsLoaded) {
            selectedTransaction?.let { transactionInfo ->
                val categoryId = transactionInfo.categoryId
                val category = categoryRepository.findCategory(categoryId)
                val vm = TransactionCardItem(transactionInfo, category)
                mTransactionsListItemViewModels.add(vm)
            }
            val noSimilarOptItem = NoSimilarOperationsCardItem()
            mTransactionsListItemViewModels.add(noSimilarOptItem)
            GetTransactionsSimilarFromCategoryInfo(0, mTransactionsListItemViewModels)
        } else {
            selectedTransaction?.let { transactionInfo ->
                val categoryId = transactionInfo.categoryId
                val category = categoryRepository.findCategory(categoryId)
                val vm = TransactionCardItem(transactionInfo, category)
                mTransactionsListItemViewModels.add(vm)
            }
            mTransactionsListItemViewModels.add(
                MessageCardItem("Vous n'avez aucune opération similaire")
            )
            GetTransactionsSimilarFromCategoryInfo(0, mTransactionsListItemViewModels)

        }
    }
}
