/*
 * Holds a SharedPreferences instance together with a key set that may be null.
 */
package app.prefs

import android.content.SharedPreferences

class PreferencesSnapshot(private val prefs: SharedPreferences, private val keys: Set<String>?)
