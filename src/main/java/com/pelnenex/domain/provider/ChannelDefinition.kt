package com.pelnenex.domain.provider

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.order.AppToAppSupport
import com.pelnenex.domain.order.ChannelDefAccessType
import java.io.Serializable
import java.util.ArrayList

/**
 * One way of connecting to a provider: EMBEDDED (the app asks the credentials) or REDIRECT (the
 * bank's own page or app).
 */
data class ChannelDefinition(
    @SerializedName(value = "id") var id: String = "",
    @SerializedName(value = "mode") var mode: String = "",
    @SerializedName(value = "access_type") var accessType: ChannelDefAccessType? = null,
    @SerializedName(value = "credentials") var credentials: ArrayList<ChannelDefinitionCredential>? = null,
    @SerializedName(value = "app_to_app_support") var appToAppSupport: List<AppToAppSupport>? = null,
    @SerializedName(value = "unavailable_message") var unavailableMessage: String? = null
) : Serializable {
    val isEmbedded: Boolean
        get() = mode == "EMBEDDED"

    val isRedirect: Boolean
        get() = mode == "REDIRECT"
}
