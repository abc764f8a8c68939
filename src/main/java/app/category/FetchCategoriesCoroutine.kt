/*
 * Loads categories remotely and passes the result to applyCategories on the main dispatcher;
 * failures are only logged, so callers get no error signal.
 */
package app.category

import com.pelnenex.gwt.rpc.client.classification.GetCategoriesAction
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class FetchCategoriesCoroutine(private val owner: CategoryPresenter) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // A reply of any other type makes the cast throw, which is caught and logged like a
            // failed request.
            val result = owner
                .remoteRepository
                .api
                .sendCr(GetCategoriesAction()) as GetCategoriesResult
            withContext(Dispatchers.Main) {
                applyCategories(result, owner)
            }
        } catch (t: Throwable) {
            AppLogger.logError(t, "fetchCategories")
        }
    }
}
