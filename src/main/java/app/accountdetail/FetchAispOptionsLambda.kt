/*
 * Loads AISP options for the account settings screen and hands the result to
 * AccountSettingsActivity as a loading state: the presenter's getAISPOptions.marker, cast to
 * AuthorizeUrlUseCase, resolves the AispParams into Loaded options, while any Throwable along that
 * path, a failed cast included, becomes Error.
 */
package app.accountdetail

import app.peltatix.AispParams
import usecases.AuthorizeUrlUseCase
import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import app.peltatix.AppToAppOptions
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import logging.AppLogger as AppUtils

class FetchAispOptionsLambda(private val presenter: AccountSettingsPresenter, private val aispParams: AispParams) {
    suspend operator fun invoke() {
        try {
            val options: AppToAppOptions =
                (presenter.getAISPOptions.marker as AuthorizeUrlUseCase).resolve(aispParams)
            // AppUtils in this file is AppLogger imported under that name.
            AppUtils.debug("AISP Flow - AISPOptions : $options")

            with(presenter.view as AccountSettingsActivity) {
                handleAispOptionsLoadingState(AISPOptionsLoadingState.Loaded(options))
            }

        } catch (e: Throwable) {
            AppUtils.debug("AISP Flow - Failed to get AISPOptions")

            with(presenter.view as AccountSettingsActivity) {
                handleAispOptionsLoadingState(AISPOptionsLoadingState.Error)
            }
        }
    }
}
