/*
 * Sends a HideCategoryAction with both ids, then on the main dispatcher runs
 * NotifyCategoryChangedCoroutine for the target id, which refetches and emits an event; any
 * throwable becomes CodedMessage code 1 on owner.errors.
 */
package app.category

import results.CodedMessage
import com.pelnenex.gwt.rpc.client.classification.HideCategoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideCategoryCoroutine(
  private val owner: CategoryPresenter,
  private val categoryId: Long?,
  private val targetId: Long?
) {
  suspend operator fun CoroutineScope.invoke() {
    try {
      owner.remoteRepository.api.sendCr(HideCategoryAction(categoryId, targetId))
      withContext(Dispatchers.Main) {
        NotifyCategoryChangedCoroutine(owner, targetId).invoke()
      }
    } catch (error: Throwable) {
      owner.errors.onNext(CodedMessage(1, error.message))
    }
  }
}
