/*
 * Groups a JWT authentication object and an API configuration into one holder.
 */
package auth

import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.auth.AuthJWTInterface

class AuthConfigHolder(
    val authJWT: AuthJWTInterface,
    val api: ApiConfig
)
