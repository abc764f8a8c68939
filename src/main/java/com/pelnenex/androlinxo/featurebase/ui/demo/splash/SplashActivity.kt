/*
 * Runs the launch screen and decides where the app goes once startup is complete. onCreate builds
 * the listener, records any deep link from the launch intent, tracks Braze push opens and
 * schedules two SplashTask timers. mergeState marks the listener logged in and calls
 * checkApiStatus. If the sticky ApiStartedEvent is present, checkApiStatus tears down the timers
 * and picks a route: a no-network dialog, login, a PIN check through LoginProcessActivity, or
 * login after clearing the device ID. If the event is absent, it registers the listener on the
 * EventBus. The presenter, deepLinkUrl, hasDeepLink and the timers are shared state that these
 * methods read in this order.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.splash

import dispatch.TaskDispatcher
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.tracking3.TrackerManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.MainNavigator
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import sentinels.DialogController
import sentinels.MessageDialogButtonData
import app.api.errors.ApiStartedEvent
import flags2.FlagProvider
import app.injection.AppComponent
import app.launch.AppUtils
import app.launch.NoOpAction
import logging.AppLogger
import app.marker4.MarkerCallback
import app.braze.LoginNavigator
import app.braze.Navigator
import observers.Observer
import observers.SharedPreferencesStore
import org.greenrobot.eventbus.EventBus
import disposables.DisposableBag
import scheduling.Scheduler
import app.pin2.PinManager
import app.session.SessionState
import app.session.SplashEventListener
import app.session.SplashTask
import app.account.label.AppTheme
import tracking.Tracker2
import app.tracking.data.BaseEncoder
import java.util.HashMap
import java.util.Timer
import app.text.CommonUtils

class SplashActivity : BaseSlidingPanelActivity(), SessionState, FlagProvider {

    override fun isEnabled(): Boolean = false

    val disposables: DisposableBag = DisposableBag()
    /**
     * Stays null until initPresenter runs, and checkApiStatus and mergeState do nothing while it
     * is null.
     */
    var presenter: SplashEventListener? = null
    var hasDeepLink: Boolean = false
    var deepLinkUrl: String? = null
    lateinit var navigator: Navigator
    lateinit var tracker: Tracker2
    lateinit var scheduler: Scheduler
    /**
     * Holds the 10-second task so that cleanupTimers can cancel it together with its Timer.
     */
    var delayedTask: SplashTask? = null
    var timer: Timer? = null

    /**
     * Runs when routing starts and again in onDestroy, so the pending splash task stops and the
     * EventBus drops its reference to the listener.
     */
    fun cleanupTimers() {
        this.delayedTask?.cancel()
        this.timer?.cancel()
        this.disposables.dispose()
        this.presenter?.let {
            EventBus.getDefault().unregister(it)
        }
    }

    /**
     * The null check means repeated calls keep the first listener, and the PinManager is told the
     * app is starting only once.
     */
    fun initPresenter() {
        if (this.presenter == null) {
            val splashEventListener = SplashEventListener()
            splashEventListener.state = this
            val appComponent = AppUtils.getAppComponent() as AppComponent
            splashEventListener.session = appComponent.sessionProvider.get() as Session
            splashEventListener.prefs = appComponent.trackerProvider.get() as Tracker2
            appComponent.markerCallbackProvider.get() as MarkerCallback
            splashEventListener.navigator = NoOpAction(10)
            (appComponent.pinRepositoryProvider.get() as PinManager).isAppStarting = true
            this.presenter = splashEventListener
        }
    }

    fun checkApiStatus() {
        // Nothing happens unless initPresenter has already created the listener.
        val splashEventListener = this.presenter ?: return
        // Routing needs both a sticky ApiStartedEvent, which stays available after it is posted,
        // and loggedIn, which only mergeState sets to true here; otherwise the listener is
        // registered on the EventBus.
        if (EventBus.getDefault().getStickyEvent(ApiStartedEvent::class.java) != null && splashEventListener.loggedIn) {
            // Timers and the EventBus subscription are dropped before any dialog or navigation,
            // including the no-network case.
            cleanupTimers()
            if (!BaseEncoder.isNetworkAvailable()) {
                val message = getString(R.string.error_no_network)
                val title = getString(R.string.error_no_network_title)
                val retryLabel = getString(R.string.retry)
                val retryAction = TaskDispatcher(this, 0)
                val retryButton = MessageDialogButtonData(retryLabel, retryAction, null)
                val closeLabel = getString(R.string.close)
                val closeAction = TaskDispatcher(this, 1)
                val closeButton = MessageDialogButtonData(closeLabel, closeAction, null)
                (dialogsRepository as DialogController).showMessageDialog(
                    message,
                    title,
                    retryButton,
                    closeButton,
                    null,
                    false
                )
            }
            // Network is checked again, so with no connection only the dialog is shown and no
            // route is taken.
            if (!BaseEncoder.isNetworkAvailable()) return
            this.presenter?.let {
                val url = this.deepLinkUrl
                // Moves a token stored under the legacy key to the new key
                val tokenPreferences = it.session.tokenRepository.preferences as SharedPreferencesStore
                // Migration runs only while the fingerprint key exists: its value is copied to the
                // new key, then both old keys are removed. An exception is logged and routing
                // still goes on.
                if (tokenPreferences.contains("PelnenexHardSecuredTokenFingerprint")) {
                    try {
                        val token = tokenPreferences.getString("PelnenexHardSecuredTokenFingerprint", "5873")
                        tokenPreferences.putString("PelnenexHardSecuredTokenNew", token)
                        tokenPreferences.remove("PelnenexHardSecuredTokenFingerprint")
                        tokenPreferences.remove("PelnenexHardSecuredToken")
                    } catch (e: Exception) {
                        AppLogger.error(e, "migrateTokenLegacy")
                    }
                }
                // The token decides the route: no token goes to login, a token with a PIN goes to
                // the PIN check, and a token without a PIN goes to login after the device ID is
                // removed.
                val isLoggedIn = it.session.tokenRepository.hasToken()
                val view = it.state
                if (!isLoggedIn) {
                    // When there is no token but a deep link, the session is cleared first and the
                    // URL is still passed on to navigateToMain.
                    if (url != null) {
                        it.session.clearSession()
                    }
                    (view as SplashActivity).navigateToMain(url)
                } else if ((it.session.pinRepository as PinManager).hasPin()) {
                    val activity = view as SplashActivity
                    // The Deeplink event is tracked only for launches that carried a link.
                    if (activity.hasDeepLink) {
                        activity.presenter?.let { listener ->
                            listener.prefs.track(R.array.Deeplink)
                        }
                    }
                    val loginProcessIntent = Intent(activity, LoginProcessActivity::class.java).apply {
                        putExtra("intent_loginprocess_type", "intent_check_pin_loginprocess_type")
                        flags = 603979776
                    }
                    // Request code 0 is the one that onActivityResult handles.
                    activity.startActivityForResult(loginProcessIntent, 0)
                } else {
                    // The device ID is removed with commit, which writes synchronously before
                    // navigation starts.
                    val devicePreferences = AppUtils.getAppInstance().preferences as SharedPreferencesStore
                    val editor = devicePreferences.sharedPreferences.edit()
                    editor.remove("PelnenexDeviceID")
                    editor.commit()
                    (view as SplashActivity).navigateToMain(null)
                }
            }
        } else {
            splashEventListener.let {
                EventBus.getDefault().register(it)
            }
        }
    }

    /**
     * Called once the trackers are ready (or after waiting for them): the listener may now leave
     * the splash, as soon as the API has started.
     */
    fun mergeState(trackersReady: Boolean) {
        // Setting loggedIn satisfies the second condition of checkApiStatus, which is then
        // evaluated at once.
        this.presenter?.loggedIn = true
        checkApiStatus()
    }

    fun navigateToMain(url: String?) {
        // ShortcutManager exists only from API 25, so older devices skip the shortcut removal.
        if (Build.VERSION.SDK_INT >= 25) {
            getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
        }
        // The link is added to the launch intent's extras, so the login flow gets it.
        url?.let {
            if (intent != null) {
                intent.putExtra("userOfflineUrl", it)
            }
        }
        (this.navigator as LoginNavigator).startLoginProcess(this, 0, intent.extras)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the PIN check request is handled. Result 6040 opens the main screen with
        // extraShowPinAccess set and the saved deep link; any other result just finishes the
        // splash.
        if (requestCode == 0) {
            if (resultCode == 6040) {
                val mainNavigator = MainNavigator.Builder().activity(this)
                mainNavigator.bundle(Bundle().apply {
                    putBoolean("extraShowPinAccess", true)
                    putString("NOTIFICATION_URL", this@SplashActivity.deepLinkUrl)
                }).flags(603979776).goToMainScreen()
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreate(R.layout.splash_screen, savedInstanceState)
        AppTheme.apply(this)
        initToolBar(null, null, false)
        initPresenter()
        val intent: Intent? = intent
        // Deep link state is reset on every creation before the intent is read.
        this.hasDeepLink = false
        this.deepLinkUrl = null
        if (intent != null) {
            // A notification-preferences launch marks the intent with NOTIFICATION and builds the
            // settings URL from the app scheme; that URL is never null, so hasDeepLink becomes
            // true.
            if (intent.categories?.contains("android.intent.category.NOTIFICATION_PREFERENCES") == true) {
                intent.putExtra("NOTIFICATION", true)
                this.deepLinkUrl = "${getString(R.string.app_scheme)}://settings/notifications"
                this.deepLinkUrl?.let {
                    this.hasDeepLink = true
                }
            } else {
                // The data URI wins over the "url" extra. For example, no data and url="x" gives
                // deepLinkUrl "x" with hasDeepLink true, while an empty string is kept but leaves
                // hasDeepLink false.
                this.deepLinkUrl = intent.dataString ?: intent.getStringExtra("url")
                val url = this.deepLinkUrl
                if (!url.isNullOrEmpty()) {
                    this.hasDeepLink = true
                }
            }
        }
        val launchIntent: Intent? = intent
        if (launchIntent != null && launchIntent.action == "Braze") {
            val pushTracker = this.tracker
            val properties = HashMap<String, Any>()
            val action = launchIntent.action
            val source = if (action == "Braze") {
                // Only entries with a non-null key and value from the nested "extra" bundle are
                // copied into the tracked properties.
                launchIntent.extras?.getBundle("extra")?.let { bundle ->
                    for (key in bundle.keySet()) {
                        val value = bundle.get(key)
                        if (key != null && value != null) {
                            properties[key] = value
                        }
                    }
                }
                CommonUtils.getStringRes(R.string.property_value_push_source_braze)
            } else {
                CommonUtils.getStringRes(R.string.property_value_push_source_undefined)
            }
            // The push source is stored under the shared source key next to the copied bundle
            // entries.
            properties[CommonUtils.getString(PropertyKeys.sourceKey)] = source
            // The properties are copied into a StrictStringMap before they go to the tracker.
            val strictProperties = StrictStringMap<Any>()
            strictProperties.putAll(properties)
            (pushTracker as TrackerManager).track(R.array.SubmitPush, strictProperties)
        }
        // Two tasks are scheduled: task 0 after 10000 ms on the stored timer, and task 1 after
        // 2000 ms on a separate Timer.
        this.timer = Timer()
        val splashTask = SplashTask(this, 0)
        this.delayedTask = splashTask
        this.timer?.schedule(splashTask, 10000L)
        Timer().schedule(SplashTask(this, 1), 2000L)
    }

    override fun onDestroy() {
        // Pending tasks and the EventBus registration are cleared before the activity is torn
        // down.
        cleanupTimers()
        super.onDestroy()
    }

    companion object {
        const val SPLASH_FLAG = 0
    }

}
