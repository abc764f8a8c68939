/*
 * Creates a key, takes its id from the last path segment of the response's Location header and
 * fetches that key. An unsuccessful response or a missing header gives null.
 */
package app.payment

import com.pelnenex.domain.key.Key
import com.pelnenex.domain.key.KeyType
import app.keys.KeysRepository
import kotlin.collections.lastOrNull

class KeyCreator(
    private val keysRepository: KeysRepository
) {

    suspend fun createKey(): Key? {
        val response = keysRepository.createKeysCr(KeyType())
        if (!response.isSuccessful) return null

        val locations = response.headers().get("Location")?.split("/") ?: return null
        // A header with no slash splits into one part and is rejected. For example, "keys/42"
        // splits into two parts and gives id "42".
        if (locations.size <= 1) return null

        val keyId = locations.lastOrNull() ?: return null
        return keysRepository.getKeyCr(keyId)
    }
}
