/*
 * Sends a name and icon change for one category, then on the main thread reloads the list and
 * emits an EnabledFlag of false; any failure becomes error code 2.
 */
package app.category

import results.CodedMessage
import app.model4.EnabledFlag
import com.pelnenex.gwt.rpc.client.classification.EditCategoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.editCategory(presenter: CategoryPresenter, name: String?, icon: String?, categoryId: Long?) {
    try {
        val api = presenter.remoteRepository.api
        val action = EditCategoryAction(categoryId, name, icon)
        api.sendCr(action)
        withContext(Dispatchers.Main) {
            presenter.fetchCategories()
            // Emitted only after the request has succeeded.
            presenter.state.onNext(EnabledFlag(false))
        }
    } catch (e: Throwable) {
        presenter.errors.onNext(CodedMessage(2, e.message))
    }
}
