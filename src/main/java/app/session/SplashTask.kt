/*
 * Runs as a TimerTask, so run() executes on the timer's thread, and the code given at construction
 * picks the work. DEFAULT_CASE hands an AccountDetailsRefreshTask to the UI thread. Any other code
 * subscribes to the Mixpanel tracker's state, passes the result to activity.mergeState and adds
 * the subscription to the activity's disposables, then stores in preferences whether the display
 * has a cutout.
 */
package app.session

import android.os.Build
import android.view.ViewGroup

import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity

import io.reactivex.Observable

import java.util.TimerTask
import java.util.concurrent.TimeUnit

import extensions.applySchedulers
import app.callbacks.AccountDetailsRefreshTask
import app.tracking3.MixpanelTracker
import app.tracking3.TrackerManager
import observers.SharedPreferencesStore

class SplashTask(val activity: SplashActivity, val code: Int)
    : TimerTask() {

    companion object {
        const val DEFAULT_CASE = 0
    }

    override fun run() {
        when (code) {
            DEFAULT_CASE -> {
                activity.runOnUiThread(AccountDetailsRefreshTask(activity,
                        22))
            }
            else -> {
                // The cast throws if activity.tracker is not a TrackerManager. With no
                // MixpanelTracker, the chain below emits a single false; otherwise every
                // stateSubject emission maps to true. If nothing arrives within 10 seconds, the
                // timeout error goes to the empty error handler and mergeState is not called.
                val tracker = (activity.tracker as TrackerManager).trackers.values.firstOrNull {
                    it is MixpanelTracker
                }

                ((tracker as? MixpanelTracker)?.stateSubject
                        ?.map { true }
                        ?: Observable.just(false))
                        .applySchedulers(activity.scheduler)
                        .timeout(10000, TimeUnit.MILLISECONDS)
                        .subscribe({ mergeState ->
                            activity.mergeState(mergeState)
                        }, { })
                        .let { activity.disposables.add(it) }

                val preferences = activity.preferences as SharedPreferencesStore
                // A stored false reads the same as no entry, so devices without a cutout repeat
                // this check on every non-default run; once true is stored the check is skipped.
                if (!preferences.getBoolean("CUTOUT", false)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val window = activity.findViewById<ViewGroup>(android.R.id.content)
                        // rootWindowInsets is null when the content view is not attached, and that
                        // stores false.
                        preferences.putBoolean("CUTOUT", window.rootWindowInsets?.displayCutout != null)
                    } else {
                        preferences.putBoolean("CUTOUT", false)
                    }
                }
            }
        }

    }
}
