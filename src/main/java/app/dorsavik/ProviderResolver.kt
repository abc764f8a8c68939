/*
 * Finds the Provider that belongs to the current session. It reads the session from the first
 * repository, then searches the second repository's provider list for an entry whose id equals the
 * session's provider id.
 */
package app.dorsavik

import app.peltatix.AispSession
import authorize.AuthorizeUrlResolver
import app.bank.source.ProviderRepository
import com.pelnenex.domain.provider.Provider
import app.marker10.Marker
import app.provider.Flag

class ProviderResolver(aispRepositoryInterface: Marker, providerRepositoryInterface: Flag) {
    val marker: Marker
    val providerRepository: Flag

    init {
        this.marker = aispRepositoryInterface
        this.providerRepository = providerRepositoryInterface
    }

    suspend fun resolve(): Provider? {
        val session: AispSession? = (this.marker as AuthorizeUrlResolver).getSession()
        val id = session?.providerId
        // The result is null when there is no session, when the session has no provider id, or
        // when no provider matches. If several providers share the id, find returns the first one
        // in list order.
        return if (session != null && id != null) {
            (this.providerRepository as ProviderRepository).getProviders().find {

                return@find it.id == id
            }
        } else {
            null
        }
    }
}
