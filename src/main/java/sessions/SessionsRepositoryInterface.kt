package sessions

import app.build.Marker
import observers.Observer
import observers.SharedPreferencesStore
import user.UserRepository

/**
 * Counts the user's sessions in the app preferences, for the in-app rating popup: every login
 * counts one under "NB_SESSION", and one more under "NB_SESSION_SINCE_PREMIUM_ACTIVE" while the
 * user holds a deal.
 */
class SessionsRepositoryInterface(
    sessionObserver: Observer,
    private val buildMarker: Marker,
    private val userRepository: UserRepository
) {

    val preferenceStore: SharedPreferencesStore = sessionObserver as SharedPreferencesStore

    /** The sessions counted since the counters were last cleared; null before the first one. */
    val sessionCount: Int?
        get() = if (preferenceStore.contains("NB_SESSION")) preferenceStore.getInt("NB_SESSION") else null

    fun refresh() {
        preferenceStore.putInt("NB_SESSION", preferenceStore.getInt("NB_SESSION") + 1)
        if (userRepository.deal != null) {
            preferenceStore.putInt("NB_SESSION_SINCE_PREMIUM_ACTIVE", preferenceStore.getInt("NB_SESSION_SINCE_PREMIUM_ACTIVE") + 1)
        }
    }

    fun clear() {
        preferenceStore.remove("NB_SESSION")
        preferenceStore.remove("NB_SESSION_SINCE_PREMIUM_ACTIVE")
    }
}
