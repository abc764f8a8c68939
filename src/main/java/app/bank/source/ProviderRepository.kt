/*
 * Fetches the provider list from the v2 API once and keeps it in memory, so later calls return the
 * stored list without another network call. Bank requests go out through the v1 API. When the
 * build marker, cast to LoginComponent, has a non-empty extraProviderId, that one provider is
 * fetched at the same time as the list and put into a separate set, not into the returned list.
 * The cast throws ClassCastException if the marker is not a LoginComponent.
 */
package app.bank.source

import app.build.Marker
import app.helpers.LoginComponent
import app.provider.Flag
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.domain.provider.Provider
import com.pelnenex.gwt.rpc.client.usersupport.BankRequestAction
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.pelnenex.api.v2.ApiInterface as V2ApiInterface

class ProviderRepository(
    private val apiV1: ApiInterface,
    val apiV2: V2ApiInterface,
    val config: ApiConfig,
    private val buildConfigWrapper: Marker
) : Flag {
    /**
     * Only getProviders sets this. An empty list means "not loaded", so if the API returns an
     * empty list, every later call fetches again.
     */
    var providers: List<Provider> = ArrayList()
        private set

    private val cachedProviders = HashSet<Provider>()

    suspend fun getProviders(): List<Provider> {
        if (providers.isNotEmpty()) return providers
        return if ((buildConfigWrapper as LoginComponent).extraProviderId.isNotEmpty()) {
            // Loads the provider list and the configured extra provider concurrently
            coroutineScope {
                val providersAsync = async { apiV2.getProvidersCr(1, 400) }
                val providerAsync = async { apiV2.getProviderCr((buildConfigWrapper as LoginComponent).extraProviderId) }
                // Both requests are awaited before the list is stored, so a failure in either one
                // leaves providers unchanged and throws out of coroutineScope.
                providersAsync.await().also {
                    val provider = providerAsync.await()
                    providers = it
                    cachedProviders += provider
                }
            }
        } else {
            apiV2.getProvidersCr(1, 400).also {
                providers = it
            }
        }
    }

    /**
     * Returns the bank name it was given, not anything from the response. The result of sendCr is
     * discarded.
     */
    suspend fun sendBankRequest(bankName: String, email: String): String {
        val bankRequest = BankRequestAction(
            bankName,
            email,
            "",
            true
        )
        apiV1.sendCr(bankRequest)
        return bankName
    }
}
