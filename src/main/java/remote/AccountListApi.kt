package remote

import com.pelnenex.api.v2.ApiInterface

/** The remote side of the account list: the API v2 client it reads through. */
class AccountListApi {
    lateinit var apiv2: ApiInterface
}
