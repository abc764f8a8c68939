/*
 * Turns AISP parameters into the URL a user opens to authorize a bank link, and decides whether
 * that link may use app-to-app. resolve asks the provider API for an authorize URL built from the
 * configured client credentials and the redirect deeplink, then reads that URL from the Location
 * header. It looks up app-to-app state for the URL's host only when the provider allows
 * app-to-app. The session getter and setter only hold a value; resolve neither reads nor writes
 * it.
 */
package authorize

import android.net.Uri
import app.peltatix.AispParams
import app.peltatix.AispSession
import app.peltatix.AppToAppOptions
import app.peltatix.AppToAppState
import app.bank.source.ProviderRepository
import app.apptoapp.AppToAppRepository
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.domain.provider.Provider
import com.pelnenex.domain.provider.authorizeurl.CreateAuthorizeUrlBody
import com.pelnenex.domain.provider.authorizeurl.WidgetParams
import usecases.AuthorizeUrlUseCase
import app.marker10.Marker

class AuthorizeUrlResolver(
    private val providerRepositoryInterface: ProviderRepository,
    private val AppToAppRepository: AppToAppRepository
) : AuthorizeUrlUseCase, Marker {
    private var session: AispSession? = null

    /** The AISP session under way (set when a bank redirect starts), or null. */
    fun getSession(): AispSession? = session

    fun setSession(session: AispSession?) {
        this.session = session
    }

    override suspend fun resolve(aispParams: AispParams): AppToAppOptions {

        // The provider id is sent to the API and is also used to find the matching Provider below.
        val sessionId: String = aispParams.providerId
        val deeplink: String = aispParams.redirectDeeplink
        val repository = providerRepositoryInterface
        val config: ApiConfig = repository.config

        val response = repository.apiV2.createAuthorizeUrlCr(
            sessionId,
            aispParams.redirectChannelDefinitionId,
            CreateAuthorizeUrlBody(
                params = aispParams.linkedConnectionId,
                widgetParams =
                    WidgetParams(
                        clientId = config.clientId,
                        clientSecret = config.clientSecret,
                        redirectUrl = deeplink
                    )
            )
        )

        val providerData: Provider? = repository.providers.firstOrNull { it.id == sessionId }
        // Throws when the answer carries no Location header. A relative location such as
        // /authorize has no host and throws on the next check.
        val location = response.headers()["location"]
            ?: throw IllegalStateException("No authorize URL in the answer")

        val resolvedUrl = Uri.parse(location)
        val domain = resolvedUrl.host ?: throw IllegalStateException("No host in the authorize URL")

        // An unknown provider gives null here and takes the disabled branch, so app-to-app state
        // is fetched only for providers that enable it.
        val appToAppOptions = if (providerData?.isAppToAppEnabled == true) {
            AppToAppOptions(authenticationUrl = location, appToAppState = this.AppToAppRepository.fetch(domain), isAppToAppEnabled = true)
        } else {
            AppToAppOptions(authenticationUrl = location, appToAppState = AppToAppState(null, false), isAppToAppEnabled = false)
        }

        return appToAppOptions
    }
}
