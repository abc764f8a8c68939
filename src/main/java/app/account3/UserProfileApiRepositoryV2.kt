package app.account3

import com.pelnenex.api.v2.ApiInterface

/**
 * The user-profile side of the API v2 client (the DI root builds it over the v2 ApiInterface and
 * hands it to ActivationEmailSender as its request mapper).
 */
class UserProfileApiRepositoryV2 {
    lateinit var api: ApiInterface
}
