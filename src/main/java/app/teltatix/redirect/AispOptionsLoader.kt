package app.teltatix.redirect

import app.peltatix.AispParams
import logging.AppLogger
import usecases.AuthorizeUrlUseCase

class AispOptionsLoader(
    private val viewModel: AispViewModel,
    private val request: AispParams,
) {
    /**
     * Requests the AISP options and posts them, or an error, to the view model's result
     */
    suspend fun load() {
        // Any Throwable from the request or the log call becomes an OPTIONS_UNAVAILABLE result and
        // is not rethrown.
        try {
            val options = (viewModel.getAISPOptions.marker as AuthorizeUrlUseCase).resolve(request)
            AppLogger.log("AISP Flow - AISPOptions : $options")
            // postValue may run off the main thread. If several posts arrive before dispatch, only
            // the latest is delivered.
            viewModel.result.postValue(Model(appToAppOptions = options))
        } catch (throwable: Throwable) {
            AppLogger.log("AISP Flow - Failed to get AISPOptions")
            viewModel.result.postValue(Model(error = RedirectError.OPTIONS_UNAVAILABLE))
        }
    }
}
