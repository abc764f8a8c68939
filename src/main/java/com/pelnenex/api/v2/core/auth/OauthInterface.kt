/*
 * Auth exposes the current token response and an attempt counter, and refreshes synchronously to
 * return the new access token; Client takes credentials and clears stored data.
 */
package com.pelnenex.api.v2.core.auth

import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.auth.oauth.OauthTokenResponseApiV2

interface OauthInterface {
    interface Auth {
        var tokenResponse: OauthTokenResponseApiV2?
        var oauthAttempts: Int

        /**
         * @return the new access token.
         */
        fun registerOauthSynchronously(): String
    }

    interface Client {
        val clientId: String
        fun setOauthCredentials(oauthCredentials: OauthCredentials)
        fun clearLocalData()
    }
}
