/*
 * Gson maps the challengeresponse key onto a ChannelDefinitionCredential list, empty by default.
 */
package com.pelnenex.domain.event

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.provider.ChannelDefinitionCredential

data class EventChallengeCredentials(
    @SerializedName("challengeresponse")
    var challenge: List<ChannelDefinitionCredential> = emptyList()
)
