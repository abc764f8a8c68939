package app.braberen

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import logging.AppLogger

/**
 * Moves [transactionIds] to [newCategoryId] and publishes the outcome through
 * [BrabeRenViewModel.pendingLiveData]. Any failure is logged and posted as an error.
 */
internal class TransactionsCategoryUpdate(
    private val viewModel: BrabeRenViewModel,
    private val newCategoryId: Long,
    private val transactionIds: List<String>
) {
    suspend fun update() {
        // Catching Throwable means any failure, including from the update call or posting, is
        // logged and posted as an error to pendingLiveData.
        try {
            val success = viewModel.transactionsRepositoryInterface.updateMultipleTransactions(newCategoryId, ArrayList(transactionIds))
            if (success) {
                // Reports the current categoryId, not newCategoryId, with the moved count; three ids
                // give a count of 3.
                viewModel.pendingLiveData.postValue(BrabeRenMassCategoriesInfo(viewModel.categoryId, false, transactionIds.size))
                val selectedCategoryId = viewModel.selectedCategoryId
                // Trends refresh only when the selected category is exactly 0; null or any other id
                // skips it.
                if (selectedCategoryId != null && selectedCategoryId == 0L) {
                    val trendsManager: TrendsManager = viewModel.trendsManager
                    trendsManager.syncStateCache.refreshEnabled = true
                    trendsManager.syncStateCache.refreshIfEnabled()
                }
            } else {
                AppLogger.logger.error("error ")
                viewModel.pendingLiveData.postValue(BrabeRenMassCategoriesInfo(error = true))
            }
        } catch (e: Throwable) {
            AppLogger.logger.error("error " + e.message)
            viewModel.pendingLiveData.postValue(BrabeRenMassCategoriesInfo(error = true))
        }
    }
}
