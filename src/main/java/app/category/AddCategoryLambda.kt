/*
 * Sends a request to add a category, then runs the category refresh on the main thread.
 */
package app.category

import results.CodedMessage
import com.pelnenex.gwt.rpc.client.classification.AddCategoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.addCategory(presenter: CategoryPresenter, name: String?, icon: String?, color: String?, categoryId: Long?) {
    try {
        val api = presenter.remoteRepository.api
        val action = AddCategoryAction(name, icon, color, categoryId)
        api.sendCr(action)
        withContext(Dispatchers.Main) { RefreshCategoriesCoroutine(presenter).invoke() }
    } catch (e: Throwable) {
        // Any failure, whether from the request or from the refresh, is reported as code 1 with
        // the exception's message.
        presenter.errors.onNext(CodedMessage(1, e.message))
    }
}
