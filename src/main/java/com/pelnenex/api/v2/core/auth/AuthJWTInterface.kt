package com.pelnenex.api.v2.core.auth

import uh.class_

interface AuthJWTInterface {
    /**
     * The returned response may carry a cookie, a redirect path, both or neither.
     */
    fun signIn(clientId: String, redirectUri: String): class_<AuthJWTResponse>
}
