/*
 * Shared authentication string constants, held in a companion object so callers read them as
 * AuthConstants.NAME without creating an instance.
 */
package com.pelnenex.domain.constants

class AuthConstants {
    companion object {
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val APP_VERSION = "app_version"
        const val PASSWORD = "password"
        const val GRANT_TYPE = "grant_type"
        const val CLIENT_CREDENTIALS = "client_credentials"
        const val PELNENEX_MOBILE = "pelnenexMobile"
        /**
         * One string holding two space-separated scope values.
         */
        const val PROFILE_OPENID = "profile openid"
        const val SCOPES = "all_manage"
        const val SET_COOKIE_HEADER = "set-cookie"
    }
}
