/*
 * Holds one answer to a challenge, pairing a credential id with its value under the JSON keys id
 * and value.
 */
package com.pelnenex.domain.connection.challengeresponse

import com.google.gson.annotations.SerializedName

data class ChallengeResponse(
    @SerializedName("id") var id: String = "",
    @SerializedName("value") var value: String = ""
) {
    override fun toString(): String {
        return "ChallengeResponse(id=$id, value=$value)"
    }
}
