package app.accountdetail

import app.peltatix.AispParams
import app.peltatix.AppToAppOptions
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import app.launch.AppUtils

/**
 * Precondition: presenter.view is an AccountSettingsActivity.
 */
class FetchAispOptionsLambda(private val presenter: AccountSettingsPresenter, private val aispParams: AispParams) {
    suspend operator fun invoke() {
        // Any Throwable from resolving the authorize URL switches the screen to the emergency
        // offline state instead of propagating.
        try {
            val options: AppToAppOptions =
                presenter.getAISPOptions.repository.resolveAuthorizeUrl(
                    aispParams.copy(
                        redirectDeeplink = aispParams.redirectDeeplink
                    )
                )
            AppUtils.debug("AISP Flow - AISPOptions : $options")

            with(presenter.view as AccountSettingsActivity) {
                handleAispOptionsLoadingState(ChallengeState(options))
            }

        } catch (e: Throwable) {
            AppUtils.debug("AISP Flow - Failed to get AISPOptions")

            with(presenter.view as AccountSettingsActivity) {
                handleAispOptionsLoadingState(EmergencyOfflineCountriesState)
            }
        }
    }
}
