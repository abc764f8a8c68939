/*
 * Wraps the challenge answers in a list sent under the JSON key credentials, which starts empty.
 */
package com.pelnenex.domain.connection.challengeresponse

import com.google.gson.annotations.SerializedName

data class ChallengeResponseBody(
    @SerializedName("credentials") var credentials: List<ChallengeResponse> = ArrayList()
) {
    override fun toString(): String {
        return "ChallengeResponseBody(credentials=$credentials)"
    }
}
