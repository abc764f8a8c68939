/*
 * Sends a show request for one category, then runs EmitRefreshCoroutine on the main thread.
 */
package app.category

import results.CodedMessage
import com.pelnenex.gwt.rpc.client.classification.ShowCategoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.showCategory(presenter: CategoryPresenter, categoryId: Long?) {
    try {
        val api = presenter.remoteRepository.api
        val action = ShowCategoryAction(categoryId)
        api.sendCr(action)
        withContext(Dispatchers.Main) { EmitRefreshCoroutine(presenter).invoke() }
    } catch (e: Throwable) {
        // Errors from either the request or the refresh are reported as code 3.
        presenter.errors.onNext(CodedMessage(3, e.message))
    }
}
