package app.keys

import com.pelnenex.api.v2.ApiInterface
import com.pelnenex.domain.key.Key
import com.pelnenex.domain.key.KeyType
import retrofit2.Response

/**
 * The encryption keys of the API v2 (the DI root builds it over the v2 client): KeyCreator asks the
 * server for a new key, then reads it back by the id the answer's Location header names.
 */
class KeysRepository {
    lateinit var api: ApiInterface

    suspend fun createKeysCr(keyType: KeyType): Response<Void> = api.createKeysCr(keyType)

    suspend fun getKeyCr(id: String): Key = api.getKeyCr(id)
}
