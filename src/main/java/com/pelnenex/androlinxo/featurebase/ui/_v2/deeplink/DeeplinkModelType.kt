/*
 * Closed set of payload shapes a deeplink can carry, so a when over DeeplinkModelType can be
 * exhaustive.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import android.net.Uri

sealed class DeeplinkModelType {
    /**
     * When no uri is given, it defaults to Uri.EMPTY.
     */
    data class DeeplinkSearchModel(val extras: Map<String, Any>, val uri: Uri = Uri.EMPTY) : DeeplinkModelType()

    /**
     * Both IDs may be null here, while the channel create and update models require them.
     */
    data class DeeplinkConnectionsCreateModel(
        val providerId: String?,
        val channelDefinitionId: String?,
    ) : DeeplinkModelType()
    data class DeeplinkConnectionsChannelsCreateModel(
        val connectionId: String,
        val channelDefinitionId: String,
    ) : DeeplinkModelType()
    data class DeeplinkConnectionsChannelsUpdateModel(
        val connectionId: String,
        val channelDefinitionId: String,
    ) : DeeplinkModelType()

    data class DeeplinkDefaultModel(val extras: Map<String, Any>, val url: String = "") : DeeplinkModelType()
}
