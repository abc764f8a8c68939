package app.auth

import androidx.lifecycle.MutableLiveData
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether this device is logged in, as the session and the device authorizer set it: as LiveData
 * for the screens and as a stream for the presenters. Both are unset until the first log-in or
 * log-out.
 */
class AuthState {
    val loggedIn: MutableLiveData<Boolean> = MutableLiveData()

    val subject: Lazy<BehaviorSubject<Boolean>> = lazy { BehaviorSubject.create<Boolean>() }
}
