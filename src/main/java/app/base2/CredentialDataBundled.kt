package app.base2

import app.provider.ProviderModel
import com.pelnenex.domain.key.Key
import java.io.Serializable

/**
 * Class to store required credential data, for update credential methods
 */
data class CredentialDataBundled(
    val channelDefinitionId: String? = null,
    val key: Key? = null,
    // Current credentials of the connection
    val credentials: Map<String, String>? = null,
    var connectionId: String? = null,
    val providerModel: ProviderModel? = null
) : Serializable
