/*
 * Sends a DeleteCategoryAction with both ids, then calls selectCategory with the target id on the
 * main dispatcher; any throwable from either step is pushed to owner.errors as CodedMessage with
 * code 2.
 */
package app.category

import results.CodedMessage
import com.pelnenex.gwt.rpc.client.classification.DeleteCategoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCategoryCoroutine(
    private val owner: CategoryPresenter,
    private val categoryId: Long?,
    private val targetId: Long?
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            owner.remoteRepository.api.sendCr(DeleteCategoryAction(categoryId, targetId))
            withContext(Dispatchers.Main) {
                selectCategory(owner, targetId)
            }
        } catch (error: Throwable) {
            owner.errors.onNext(CodedMessage(2, error.message))
        }
    }
}
