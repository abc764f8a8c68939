/*
 * Runs the similar-transactions use case for the view model's selected category and source
 * transaction, then posts the results. The items are posted first, then the snackbar texts when
 * they apply, then the total size. On any failure it instead posts a single message item holding
 * the error text, and no size is posted.
 */
package app.braberen

import app.banking.cards.MessageCardItem
import app.banking.cards.TransactionCardItem
import app.category.CategoryPresenter
import logging.AppLogger
import com.pelnenex.androlinxo.featurebase.R

class LoadSimilarLambda(private val mViewModel: BrabeRenViewModel) {
    /**
     * A suspend function that must run inside a coroutine. It uses postValue, so observers receive
     * the values on the main thread.
     */
    suspend fun load() {
        try {
            val transactions = mViewModel.getSiimilarTransactions.execute(mViewModel.selectedCategoryId, mViewModel.transactionInfo)
            mViewModel.itemsLiveData.postValue(transactions.transactionsItems)
            // no snackbar when the list only holds a message item
            if (transactions.transactionsItems.isNotEmpty() &&
                            transactions.transactionsItems.let { items -> items.size == 1 && items[0] is MessageCardItem } == false
            ) {
                // The snackbar's name comes from categoryId, not selectedCategoryId. When no name
                // is found, no snackbar is posted.
                val category = mViewModel.categoryRepository.findCategory(mViewModel.categoryId)
                val selectedCategoryName = category?.name
                if (selectedCategoryName != null) {
                    // Counts only transaction cards, so three cards plus one message item give a
                    // count of 3.
                    val similarCount = transactions.transactionsItems.filterIsInstance<TransactionCardItem>().size
                    mViewModel.snackLiveData.postValue(BrabeRenSnackyInfo(
                            mViewModel.res.getString(R.string.similar_transaction_snackbar_message, selectedCategoryName),
                            mViewModel.res.getString(R.string.similar_transaction_snackbar_action_message),
                            selectedCategoryName,
                            similarCount
                    ))
                }
            }
            // The posted size comes from the use case rather than from counting the posted items.
            mViewModel.sizeLiveData.postValue(transactions.transactionsSize)
        } catch (throwable: Throwable) {
            AppLogger.logError(throwable, "error")
            // A null message becomes an empty string, which means the !! below cannot throw.
            val msg: String? = if (throwable.message == null) "" else throwable.message
            mViewModel.itemsLiveData.postValue(arrayListOf(MessageCardItem(msg!!)))
        }
    }
}
