/*
 * Runs one of several view-model callbacks, picked by kind. Kind 1 returns the web-view session
 * id, and every other kind reports failure by posting a NoUrlError page state with an empty url.
 */
package app.callbacks2

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData
import logging.AppLogger
import tokens.NoUrlError
import tokens.PageStateUpdate

// One callback class serving several view model callbacks, selected by kind
class WebViewCallback(private val viewModel: DeepLinkViewModel, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Only kind 0 logs the throwable, which may be null.
            0 -> {
                val error = p1 as Throwable?
                AppLogger.error(error, "dynamicDataRepository error")
                viewModel.resultLiveData.value = PageStateUpdate(NoUrlError, "")
                return Unit
            }
            1 -> {
                p1 as DynamicData
                return viewModel.getWebViewSessionId.sessionId()
            }
            2 -> {
                p1 as Throwable?
                viewModel.resultLiveData.value = PageStateUpdate(NoUrlError, "")
                return Unit
            }
            3 -> {
                p1 as Throwable?
                viewModel.resultLiveData.value = PageStateUpdate(NoUrlError, "")
                return Unit
            }
            else -> {
                p1 as Throwable?
                viewModel.resultLiveData.value = PageStateUpdate(NoUrlError, "")
                return Unit
            }
        }
    }
}
