package com.pelnenex.domain.connection

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * A connection represents the relation with a specific provider.
 * A connection uses at least one [Channel] to retrieve data from the provider.
 */
data class Connection(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("logo_url")
    var logoUrl: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("provider_id")
    var providerId: String? = "",
    /**
     * Current status of this connection.
     * Possible values are [ConnectionStatus]
     */
    @SerializedName("status")
    val status: String? = ConnectionStatus.RUNNING,
    @SerializedName("auto_sync")
    val autoSync: Boolean? = false,
    @SerializedName("creation_date")
    val creationDate: Int? = 0,
    @SerializedName("channels")
    val channels: ArrayList<Channel> = ArrayList(),
    @SerializedName("constraints")
    val mainGroupConstraints: ConnectionConstraints? = null,
    @SerializedName("owner")
    var owner: ChannelOwner? = null
)
