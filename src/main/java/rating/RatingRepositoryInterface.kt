package rating

import observers.Observer
import observers.SharedPreferencesStore

/**
 * Where the in-app rating popup keeps its state, in the app preferences that the DI root hands in
 * (the time it was last shown under "LAST_RATING_POPUP_SHOWN_TIMESTAMP").
 */
class RatingRepositoryInterface(preferences: Observer) {

    val preferences: SharedPreferencesStore = preferences as SharedPreferencesStore

    /** When the rating popup was last shown (ms), also stored as LAST_RATING_POPUP_SHOWN_TIMESTAMP. */
    var lastPopupShownTimestamp: Long = this.preferences.getLong("LAST_RATING_POPUP_SHOWN_TIMESTAMP", 0L)
}
