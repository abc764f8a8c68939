/*
 * Asks the server how many transactions a category holds, then on the main thread reloads the
 * categories and emits event 5 with the count and id.
 */
package app.category

import results.CodedMessage
import app.model4.IntPairStamp
import com.pelnenex.gwt.rpc.client.classification.CountItemsForCategoryAction
import com.pelnenex.gwt.rpc.client.classification.CountItemsForCategoryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.countItems(presenter: CategoryPresenter, categoryId: Long?) {
    try {
        // A null categoryId throws here, so no request is sent and error code 4 is emitted.
        val id = categoryId!!
        val api = presenter.remoteRepository.api
        val action = CountItemsForCategoryAction(id)
        val result = api.sendCr(action) as CountItemsForCategoryResult
        withContext(Dispatchers.Main) {
            presenter.fetchCategories()
            // A null totalCount is sent as 0.
            presenter.events.onNext(IntPairStamp(5, result.totalCount ?: 0, categoryId))
        }
    } catch (e: Throwable) {
        presenter.errors.onNext(CodedMessage(4, e.message))
    }
}
