package token

import observers.Observer
import observers.SharedPreferencesStore

/**
 * The device token the server issued when the device was authorized; a stored token means the
 * user is logged in on this device.
 */
class TokenRepository {

    /** The store of the token keys; set by the repository provider. */
    lateinit var preferences: Observer

    private val store: SharedPreferencesStore
        get() = preferences as SharedPreferencesStore

    fun getToken(): String = store.getString(TOKEN_KEY, null).orEmpty()

    fun saveToken(token: String) = store.putString(TOKEN_KEY, token)

    fun hasToken(): Boolean = getToken().isNotEmpty()

    fun hasValidToken(): Boolean = hasToken()

    fun clear() = store.remove(TOKEN_KEY)

    companion object {
        const val TOKEN_KEY = "PelnenexHardSecuredTokenNew"
    }
}
