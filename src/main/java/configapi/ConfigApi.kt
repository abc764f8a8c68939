package configapi

import com.pelnenex.api.v1.ApiInterface

/**
 * The API v1 client that the push-token registrar (model.FirebaseRepository) sends through.
 */
class ConfigApi {
    lateinit var api: ApiInterface
}
