/*
 * Resolves AISP options for the given params and publishes Loaded with them, or Error on any
 * throw. setValue needs the main thread, which viewModelScope provides when the caller launches
 * this there.
 */
package app.settings.accounts

import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import logging.AppLogger
import app.peltatix.AispParams

class LoadAispOptionsLambda(
    private val viewModelRef: AccountSettingsViewModel,
    private val aispRequest: AispParams
) {
    suspend fun run() {
        try {
            val options = viewModelRef.getAISPOptions.resolve(aispRequest)
            AppLogger.log("AISP Flow - AISPOptions : $options")
            viewModelRef.appToAppOptionsState.setValue(AISPOptionsLoadingState.Loaded(options))
        } catch (e: Throwable) {
            AppLogger.log("AISP Flow - Failed to get AISPOptions")
            viewModelRef.appToAppOptionsState.setValue(AISPOptionsLoadingState.Error)
        }
    }
}
