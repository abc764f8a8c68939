package app.braberen

import logging.AppLogger

/**
 * Moves [transactionIds] to [newCategoryId] and publishes the outcome through
 * [BrabeRenViewModel.pendingLiveData]. Any failure is swallowed.
 */
internal suspend fun updateTransactionsCategory(
    viewModel: BrabeRenViewModel,
    newCategoryId: Long,
    transactionIds: ArrayList<Long>
) {
    // Catching Throwable means any failure, including from the update call or posting, leaves
    // pendingLiveData unchanged.
    try {
        val success = viewModel.updateMultipleTransactionsCategory(newCategoryId, transactionIds)
        if (success) {
            // Reports the current categoryId, not newCategoryId, with the moved count; three ids
            // give a count of 3.
            viewModel.pendingLiveData.postValue(MassCategoriesInfo(viewModel.categoryId, false, transactionIds.size))
            val selectedCategoryId = viewModel.selectedCategoryId
            // Trends refresh only when the selected category is exactly 0; null or any other id
            // skips it.
            if (selectedCategoryId != null && selectedCategoryId == 0L) {
                viewModel.trendsManager.syncStateCache.needsRefresh = true
                viewModel.trendsManager.syncStateCache.requestRefresh()
            }
        } else {
            AppLogger.logger.error("error ")
            viewModel.pendingLiveData.postValue(MassCategoriesInfo(isError = true))
        }
    } catch (e: Throwable) {
        // Failures are ignored.
    }
}
