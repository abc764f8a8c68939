/*
 * Holds one connection channel decoded by Gson and offers checks of its mode string for embedded
 * or redirect handling. Equality comes from the data class over all ten properties, and hashCode
 * is rewritten over the same ten.
 */
package com.pelnenex.domain.connection

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("account_types")
    var accountTypes: ArrayList<String>? = ArrayList(),
    @SerializedName("channel_definition_id")
    var channelDefinitionId: String = "",
    @SerializedName("mode")
    var mode: String = "",
    @SerializedName("expires")
    var expires: Long? = 0L,
    @SerializedName("last_end_date")
    var lastEndDate: Long? = 0L,
    @SerializedName("last_success_date")
    var lastSuccessDate: Long? = 0L,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("owner")
    var owner: ChannelOwner? = null,
    @SerializedName("credentials")
    var credentials: ArrayList<ChannelCredential>? = ArrayList(),
    @SerializedName("eligible_accounts")
    var eligibleAccounts: Boolean? = null
) {
    /**
     * Null fields such as status or owner hash to 0, and each list's hash depends on its
     * ChannelCredential hashes.
     */
    override fun hashCode(): Int {
        var result = accountTypes.hashCode()
        result = 31 * result + channelDefinitionId.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + expires.hashCode()
        result = 31 * result + lastEndDate.hashCode()
        result = 31 * result + lastSuccessDate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + credentials.hashCode()
        result = 31 * result + eligibleAccounts.hashCode()
        return result
    }

    /**
     * The match is exact and case-sensitive, so the default empty mode makes both checks false.
     */
    fun isEmbedded(): Boolean {
        return mode == "EMBEDDED"
    }

    fun isRedirect(): Boolean {
        return mode == "REDIRECT"
    }
}
