/*
 * Groups two contracts: Auth keeps an attempt counter and the last token response and registers
 * synchronously, possibly throwing ApiException.UnknownException; Client clears local data.
 */
package com.pelnenex.api.oxlin.core.auth

import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.domain.auth.oauth.OauthTokenResponse

interface OauthInterface {

    interface Auth {
        var oauthAttempts: Int
        var tokenResponse: OauthTokenResponse?

        @Throws(ApiException.UnknownException::class)
        fun registerOauthSynchronously(): String?
    }

    interface Client {
        fun clearLocalData()
    }

}
