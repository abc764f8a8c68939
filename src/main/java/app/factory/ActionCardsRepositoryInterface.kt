package app.factory

import observers.Observer
import observers.SharedPreferencesStore

/**
 * The action cards' stored state: the providers whose cards the user hid, kept as a string set
 * under "hiddenProviders" in the app preferences that the DI root hands in.
 */
class ActionCardsRepositoryInterface(preferences: Observer) {

    val preferences: SharedPreferencesStore = preferences as SharedPreferencesStore

    fun setHiddenProviders(hiddenProviders: Set<String>) {
        preferences.putStringSet("hiddenProviders", hiddenProviders)
    }
}
