package app.prefs

import android.content.Context
import preferences.PreferencesName
import app.account4.FragmentInjector

// Kind 0 opens the named SharedPreferences; any other kind resolves the data store file of a PreferencesName.
class PreferencesFactory(val kind: Int, val context: Context, val data: Any?): () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // data must be a String here; any other type throws ClassCastException.
                return context.getSharedPreferences(data as String, Context.MODE_PRIVATE)
            }
            else -> {
                val name = (data as PreferencesName).name
                // A PreferencesName named "user" gives the data store file "user.preferences_pb".
                return FragmentInjector.createDataStore(context, name + ".preferences_pb")
            }
        }
    }
}
