package app.prefs

import android.content.Context
import android.content.SharedPreferences
import migration.Migration
import preferences.BackstackManager

/*
    This migration is used to migrate data from SharedPreferences.

    @param sharedPreferencesName The name of the SharedPreferences instance.
    @param keysToMigrate The keys to migrate. If this is ALL_KEYS, then all keys will be
    migrated.
 */
class SharedPreferencesMigration(
        private val context : Context,
        private val sharedPreferencesName: String,
        keysToMigrate: Set<String>,
        private val shouldRunMigration: suspend (Any?) -> Boolean,
        private val migrate: BackstackManager
): Migration {

    /**
     * Lazy, so the SharedPreferences file is opened only when shouldMigrate reaches a lookup.
     */
    private val sharedPrefs by lazy {
        PreferencesFactory(0, context, sharedPreferencesName).invoke() as SharedPreferences
    }

    // null means that every key is migrated.
    private val keysToMigrate = if (keysToMigrate === ALL_KEYS) null else keysToMigrate.toMutableSet()

    override suspend fun shouldMigrate(currentData: Any?): Boolean {
        // Checked first, so a false result never opens the SharedPreferences file.
        if (!shouldRunMigration(currentData)) {
            return false
        }

        keysToMigrate?.let { keys ->
            val prefs = sharedPrefs
            // An explicitly empty key set means nothing to migrate.
            return if (keys.isEmpty()) {
                false
            } else {
                // True if at least one requested key is still present.
                keys.any { prefs.contains(it) }
            }
        }

        // With all keys, migrate when the file holds any entry.
        return sharedPrefs.all.isNotEmpty()
    }

}
