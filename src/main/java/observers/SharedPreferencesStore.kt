package observers

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.preference.PreferenceManager
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/**
 * The app's preference store: the default shared preferences of the application, with the PIN kept
 * in the encrypted form that PinDecryptor reads back.
 */
class SharedPreferencesStore(val context: Context, private val pinDecryptor: PinDecryptor) : Observer {

    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val preferences: SharedPreferences
        get() = sharedPreferences

    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = sharedPreferences.getInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = sharedPreferences.getLong(key, defaultValue)

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    /** Stores a Boolean, Int, Long, Float or String under its own type; anything else as text. */
    fun put(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun putStringSet(key: String, value: Set<String>) = sharedPreferences.edit().putStringSet(key, value).apply()

    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? = sharedPreferences.getStringSet(key, defaultValue)

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    fun hasKey(key: String): Boolean = sharedPreferences.contains(key)

    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    fun removeKeys(keys: List<String>) {
        val editor = sharedPreferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    fun register(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    fun unregister(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    fun registerChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)

    fun unregisterChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    fun subscribe(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)

    fun unsubscribe(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    /**
     * Stores the PIN under PIN_KEY as PinDecryptor.decrypt(PIN_KEY, pin) reads it: a fresh AES key,
     * IV and the encrypted PIN, then the MD5 digest of the PIN, each part shifted by one digit of
     * the PIN and the parts split by the separators stored beside them. Only the right PIN
     * restores it.
     */
    fun savePin(pin: String) {
        val random = SecureRandom()
        val key = KeyGenerator.getInstance("AES").apply { init(128, random) }.generateKey()
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CFB8/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(pin.toByteArray())
        val digest = MessageDigest.getInstance("MD5").digest(pin.toByteArray())
            .joinToString("") { String.format("%02x", it) }
        val shift = { i: Int -> Character.getNumericValue(pin[i]) }
        val parts = listOf(
            PinDecryptor.shiftChars(shift(0), Base64.encodeToString(key.encoded, Base64.NO_WRAP)),
            PinDecryptor.shiftChars(shift(1), Base64.encodeToString(iv, Base64.NO_WRAP)),
            PinDecryptor.shiftChars(shift(2), Base64.encodeToString(encrypted, Base64.NO_WRAP)),
            PinDecryptor.shiftChars(shift(3), digest)
        )
        sharedPreferences.edit()
            .putString("${PIN_KEY}_SEP1", SEPARATORS[0])
            .putString("${PIN_KEY}_SEP2", SEPARATORS[1])
            .putString("${PIN_KEY}_SEP3", SEPARATORS[2])
            .putString(PIN_KEY, parts[0] + SEPARATORS[0] + parts[1] + SEPARATORS[1] + parts[2] + SEPARATORS[2] + parts[3])
            .commit()
    }

    private companion object {
        const val PIN_KEY = "PelnenexHardSecuredPin"
        // Outside the range of shifted Base64 and hex text, so they never occur inside a part.
        val SEPARATORS = arrayOf("\u00a71\u00a7", "\u00a72\u00a7", "\u00a73\u00a7")
    }
}
