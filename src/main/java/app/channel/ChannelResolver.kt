/*
 * Builds update-credential info for one of the user's bank connections in either REDIRECT or
 * EMBEDDED mode. It finds the connection by id, loads its provider model and takes the id of the
 * provider channel whose mode matches. REDIRECT returns only the provider, connection and
 * definition ids. EMBEDDED also creates a key and gathers the connection's credentials. The result
 * type is Any, so callers must check which of the three types they got.
 */
package app.channel

import com.pelnenex.domain.key.Key
import app.bank.usecase.ProviderFetcher
import app.payment.KeyCreator
import account.GetBankConnections
import app.base2.CredentialDataBundled
import app.base2.Category
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.provider.ProviderModel
import com.pelnenex.domain.connection.Channel

class ChannelResolver(
    private val getBankConnections: GetBankConnections,
    private val getKey: KeyCreator,
    private val getProviderModel: ProviderFetcher
) {

    /**
     * Returns Category.INSTANCE for an unknown connection, a missing provider id or a mode other
     * than REDIRECT or EMBEDDED.
     */
    suspend operator fun invoke(id: String, mode: String): Any {
        val connections = getBankConnections()
        // A null connection list is treated like a missing id.
        val connection = connections?.find { it.id == id } ?: return Category.INSTANCE
        val providerId: Long = connection.providerId ?: return Category.INSTANCE

        val key: Key?
        val model: ProviderModel

        // Modes match as exact, case-sensitive strings, so "redirect" falls to the else branch.
        when (mode) {
            "REDIRECT" -> {
                // Only the embedded flow needs a key, so the redirect flow never calls the key
                // creator.
                key = null
                model = getProviderModel.fetchProvider(providerId.toString())
            }
            "EMBEDDED" -> {
                // createKey can return null, and that null is passed into the bundle without
                // marking an error.
                key = getKey.createKey()
                model = getProviderModel.fetchProvider(providerId.toString())
            }
            else -> return Category.INSTANCE
        }

        // With no provider channel for this mode, both flows report an error instead of
        // returning partial info.
        val definitionId = model.channels.find { it.mode == mode }?.id

        if (mode == "REDIRECT") {
            if (definitionId == null) {
                return UpdateCredentialRedirectInfo(error = true)
            }
            return UpdateCredentialRedirectInfo(
                providerId = providerId.toString(),
                connectionId = id,
                channelDefinitionId = definitionId
            )
        }

        if (definitionId == null) {
            return UpdateCredentialEmbeddedInfo(credentialDataBundled = null, error = true)
        }

        // A linked map keeps the credential order; a repeated credential id overwrites the earlier
        // masked value but keeps its first position.
        val map = linkedMapOf<String, String>()
        // Credentials come from the connection's own channel of the same mode, not from the
        // provider model; with no such channel the map stays empty.
        val channelCredentials = connection.channels.filterIsInstance<Channel>().find { it.mode == mode }?.credentials
        channelCredentials?.forEach { cred ->
            map.put(cred.id, cred.maskedValue)
        }

        return UpdateCredentialEmbeddedInfo(
            credentialDataBundled = CredentialDataBundled(
                channelDefinitionId = definitionId,
                key = key,
                credentials = map,
                connectionId = id,
                providerModel = model
            ),
            error = false
        )
    }
}
