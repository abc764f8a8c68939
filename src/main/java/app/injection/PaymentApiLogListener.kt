/*
 * Implements the payment API listener only by logging: exceptions at error level with the
 * throwable, and start-up at info level.
 */
package app.injection

import com.pelnenex.api.oxlin.Api
import com.pelnenex.api.oxlin.core.ApiException
import logging.AppLogger

class PaymentApiLogListener : Api.ApiListener {
    override fun onException(e: ApiException) {
        AppLogger.tree.errorWithThrowable(e, "Api Exception : $e ")
    }

    override fun onStarted() {
        AppLogger.tree.info("Acme Pay API Started")
    }
}
