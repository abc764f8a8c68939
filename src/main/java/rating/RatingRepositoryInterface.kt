package rating

import observers.Observer
import observers.SharedPreferencesStore

/**
 * Where the in-app rating popup keeps its state, in the app preferences that the DI root hands in
 * (the time it was last shown under "LAST_RATING_POPUP_SHOWN_TIMESTAMP").
 */
class RatingRepositoryInterface(preferences: Observer) {

    val preferences: SharedPreferencesStore = preferences as SharedPreferencesStore
}
