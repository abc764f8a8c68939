/*
 * Serializable input to startSync, which reads only providerSelected; reauthentification defaults
 * to false.
 */
package app.sync

import app.provider.ProviderModel
import com.pelnenex.domain.key.Key
import java.io.Serializable

data class SyncParams(val channelDefinitionId: String?, val connectionId: String?, val providerSelected: ProviderModel?, val credentials: ArrayList<*>?, val keyInfo: Key?, val reauthentification: Boolean? = false) : Serializable
