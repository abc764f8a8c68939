/*
 * Resolves a connection id to ChallengeConnectionDetails, which holds its provider's logo URL, the
 * connection name and the owner name. It searches the list from getBankConnections first. If that
 * step finds nothing at any stage, it falls back to getBankConnection for the single connection
 * and repeats the provider match.
 */
package app.account2

import account.GetBankConnection
import account.GetBankConnections
import app.bank.source.ProviderRepository
import app.challenge.ChallengeConnectionDetails

class ProviderLogoLookup(
    val getBankConnections: GetBankConnections,
    val providerRepositoryInterface: ProviderRepository,
    val getBankConnection: GetBankConnection
) {
    
    /**
     * The fallback also runs when the id is in the list but its provider is not in the repository.
     */
    suspend fun findConnectionDetails(groupId: String): ChallengeConnectionDetails? {
        val connections = getBankConnections.execute()
        if (connections != null) {
            // Only the first cached connection with this id is used.
            val connection = connections.find { it.id == groupId }
            if (connection != null) {
                // A provider matches only when its id equals the string form of the connection's
                // providerId.
                val provider = (providerRepositoryInterface as ProviderRepository).providers
                    .find { it.id == connection.providerId.toString() }
                if (provider != null) {
                    return ChallengeConnectionDetails(
                        providerLogo = provider.logoUrl,
                        name = connection.name,
                        ownerName = connection.ownerName
                    )
                }
            }
        }
        
        // Not found among the cached connections: fetch the connection itself
        val bankConn = getBankConnection.findBankConnection(groupId) ?: return null
        // The same string-form match as on the list path, so both paths pick the provider the same
        // way.
        val provider = (providerRepositoryInterface as ProviderRepository).providers
            .find { it.id == bankConn.providerId.toString() }
        
        if (provider != null) {
            return ChallengeConnectionDetails(
                providerLogo = provider.logoUrl,
                name = bankConn.name,
                ownerName = bankConn.ownerName
            )
        }
        
        // Null is returned when the connection is unknown or neither lookup finds its provider.
        return null
    }
}
