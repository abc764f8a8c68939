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

class ChannelResolver(
    private val getBankConnections: GetBankConnections,
    private val getKey: KeyCreator,
    private val getProviderModel: ProviderFetcher
) {

    /**
     * Returns Category.DEFAULT for an unknown connection, a missing provider id or a mode other
     * than REDIRECT or EMBEDDED.
     */
    suspend operator fun invoke(id: String, mode: String): Any {
        val connections = getBankConnections()
        val connection = connections?.find { it.id == id } ?: return Category.DEFAULT
        val providerId: Long = connection.providerId ?: return Category.DEFAULT

        val key: Key?
        val model: ProviderModel

        when (mode) {
            "REDIRECT" -> {
                key = null
                model = getProviderModel(providerId.toString())
            }
            "EMBEDDED" -> {
                // Only the embedded flow creates a key, and it may still be null if key creation
                // fails.
                key = getKey.createKey()
                model = getProviderModel(providerId.toString())
            }
            else -> return Category.DEFAULT
        }

        // With no provider channel for this mode, both flows report networkError instead of
        // returning partial info.
        val definitionId = model.channels.find { it.mode == mode }?.id

        if (mode == "REDIRECT") {
            if (definitionId == null) {
                return UpdateCredentialRedirectInfo(networkError = true)
            }
            return UpdateCredentialRedirectInfo(
                providerId = providerId.toString(),
                id = id,
                realId = definitionId
            )
        }

        if (definitionId == null) {
            return UpdateCredentialEmbeddedInfo(credentialData = null, networkError = true)
        }

        // Keyed by credential id in insertion order; a repeated id keeps its last masked value.
        val map = linkedMapOf<String, String>()
        val channelCredentials = connection.channels?.find { it.mode == mode }?.credentials
        channelCredentials?.forEach { cred ->
            map.put(cred.id, cred.maskedValue)
        }

        return UpdateCredentialEmbeddedInfo(
            credentialData = CredentialDataBundled(
                id = definitionId,
                key = key,
                updatingNotYetVisibleCredential = map,
                connectionId = id,
                providerModel = model
            ),
            networkError = false
        )
    }
}
