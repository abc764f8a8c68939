/*
 * Contract for JWT sign-in; the returned Observable itself may be null.
 */
package com.pelnenex.api.v2.core.auth

import io.reactivex.Observable

interface AuthJWTInterface {
    fun signIn(clientId: String?, redirectUri: String?): Observable<AuthJWTResponse>?
}
