/*
 * Checks, saves, detects and clears the app pin using two stores: preferencesStore, whose keys and
 * decrypt are read, and observer, which every method casts to SharedPreferencesStore. Both
 * lateinit fields must be assigned before any method runs. checkPin prefers the entry found in
 * preferencesStore and otherwise falls back to the plain string in observer. hasPin accepts the
 * key from either store, and clearPinData wipes the default preferences and three keys of the
 * store.
 */
package app.pin2

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import app.analytics.PinRepositoryInterface

import logging.AppLogger

import observers.Observer
import observers.PinDecryptor
import observers.SharedPreferencesStore


class PinManager : PinRepositoryInterface {

    lateinit var preferencesStore: PinDecryptor
    lateinit var observer: Observer
    @JvmField
    var pinSet: Boolean = false
    @JvmField
    var biometricEnabled: Boolean = false
    @JvmField
    var pinBlocked: Boolean = false
    @JvmField
    var lastAttemptTime: Long? = null
    @JvmField
    var isAppStarting: Boolean = false

    /**
     * Any exception, including an unassigned lateinit field or a failed cast, is logged by the
     * outer catch and turns into false.
     */
    fun checkPin(pin: String): Boolean {
        return try {
            val preferences = preferencesStore
            val keys = preferences.keys
            var isKeyPresent: Boolean
            isKeyPresent = try {
                keys.contains("PelnenexHardSecuredPin")
            } catch (e: Exception) {
                AppLogger.logError(e, "checkPin")
                return false
            }

            val rightPin: String?
            if (isKeyPresent) {
                rightPin = preferences.decrypt("PelnenexHardSecuredPin", pin)
                val decryptedPin = rightPin
                val pinIsCorrect = pin == decryptedPin
                // A correct pin is saved again through the store
                if (pinIsCorrect) {
                    try {
                        (observer as SharedPreferencesStore).savePin(pin)
                    } catch (e: Exception) {
                        AppLogger.logError(e, "checkPin")
                        return pinIsCorrect
                    }
                }
                return pinIsCorrect
            } else {
                // Here the pin is compared with the plain string under the same key. A missing
                // value yields null, which never equals the non-null entered pin.
                val observer = observer
                rightPin = (observer as SharedPreferencesStore).getString("PelnenexHardSecuredPin", null)
                return pin == rightPin
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "checkPin")
            false
        }
    }

    /**
     * Checks the observer store first and the keys of preferencesStore second, returning true if
     * either has the pin key. Exceptions here, such as a failed cast, are not caught and reach the
     * caller.
     */
    override fun hasPin(): Boolean {
        val withHasKey = (observer as SharedPreferencesStore).hasKey("PelnenexHardSecuredPin")
        if (!withHasKey) {
            val keys = preferencesStore.keys
            if (!keys.contains("PelnenexHardSecuredPin")) {
                return false
            }
        }
        return true
    }

    /**
     * Clears every entry of the default shared preferences, then removes the pin, tries and
     * fingerprint attempt keys from the store's own preferences. Each key is removed in a separate
     * synchronous commit, so the removals are written when this returns.
     */
    fun clearPinData() {
        val container = observer as SharedPreferencesStore
        val context = container.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit { clear() }
        for (key in listOf("PelnenexHardSecuredPin", "PelnenexTries", "prefsKeyFingerprintAttempts")) {
            val prefs = container.sharedPreferences
            prefs.edit(commit = true) { remove(key) }
        }
    }

    /**
     * Returns true once savePin returns. If the cast or the save throws, the error is logged and
     * false is returned.
     */
    fun setPin(pin: String): Boolean = try {
        (observer as SharedPreferencesStore).savePin(pin)
        true
    } catch (e: Exception) {
        AppLogger.logError(e, "setPin")
        false
    }
}
