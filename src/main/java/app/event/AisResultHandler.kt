/*
 * Classifies the AIS widget's result string as an AuthResult and publishes it on the view model's
 * authResult when handle() is called.
 */
package app.event

import android.net.Uri
import app.peltatix.AuthResult
import app.peltatix.AuthenticatedResult
import logging.AppLogger
import com.pelnenex.androlinxo.featurebase.R

class AisResultHandler(private val result: String, private val viewModel: SyncViewModel) {

    fun handle() {
        try {
            AppLogger.log("AISP Flow - result from AIS widget : $result")
            val uri = Uri.parse(result)

            // Only an exact match with the app's AISP scheme counts as authenticated; a string
            // with no scheme gives a null scheme and fails.
            val accountSync: AuthResult = if (uri.scheme == viewModel.res.getString(R.string.app_scheme_aisp)) {
                AuthenticatedResult(result)
            } else {
                app.peltatix.AuthFailed
            }

            viewModel.authResult.value = accountSync
        } catch (e: Throwable) {
            viewModel.authResult.value = app.peltatix.AuthFailed
        }
    }

}
