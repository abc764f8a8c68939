/*
 * Routes broadcasts to one of several app components through a single BroadcastReceiver. The
 * constructor stores an untyped target and an integer kind. onReceive switches on kind, casts
 * target to the type that branch expects, and calls into it according to the intent's action
 * string. Kinds 0 through 12 each have a branch, and any other kind falls to the network branch.
 * Because the casts happen only when a broadcast arrives, a target whose runtime type does not fit
 * its kind fails then with ClassCastException, not at construction.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import device.auth.DeviceAuthorizer
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastReceiverData
import com.pelnenex.androlinxo.featurebase.AuthCallbackListener
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.managers.SyncManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BroadcastAwareFragment
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.api.v1.polling.ApiEventPolling
import com.pelnenex.gwt.rpc.client.auth.CheckSessionAction
import com.pelnenex.gwt.rpc.client.auth.CheckSessionResult
import app.forecast5.ForecastPresenter
import app.helpers.ActionCallback
import app.invite.SocialFragment
import logging.AppLogger
import model.DataSnapshot
import network.NetworkDebug
import network.NetworkMonitor
import app.data.DataRepository
import schedulers.SchedulerProvider
import app.transactions2.TransactionListFragment
import app.transactions2.TransactionListPresenter
import budgetmodel.LoadState
import app.forecast4.UpcomingTransactionManager

/**
 * Receiver shared by several components: [kind] selects how [target] reacts to the received broadcast.
 */
class ActionReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {

    /**
     * Binds a NetworkMonitor with kind 13. No numbered branch in onReceive matches 13, so this
     * receiver's broadcasts are handled by the else branch, which reads airplane-mode and
     * connectivity actions.
     */
    constructor(monitor: NetworkMonitor) : this(kind = 13, target = monitor)

    /**
     * Only the branch selected by kind touches target, and that branch does its own cast. Any
     * action a branch does not recognize is ignored without effect.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // AppCompat's automatic night mode (time of day or power saving): either change
                // applies the activity delegate's day/night mode again.
                (target as AppCompatDelegate).applyDayNight()
            }

            // Table-driven branch: every BroadcastAction in the target's list whose intentAction
            // equals the received action has its callback invoked, in list order. If several
            // entries match, each one fires. A null action invokes nothing.
            1 -> {
                intent.action?.let { action ->
                    (target as BroadcastReceiverData).actions.forEach {
                        if ((it as BroadcastAction).intentAction == action) it.onIntentAction.invoke()
                    }
                }
            }

            2 -> {
                val action = intent.action
                // The action is compared with == while it may be null, so a missing action matches
                // neither case and does nothing.
                if (action == "ACTION_SUCCESSFUL_LOGOUT") {
                    (target as Session).logout(null)
                }
                else if (action == "ACTION_INVALID_SESSION") {
                    // On an invalid session, the session's request queue is resumed and a
                    // CheckSessionAction is sent through the device authorizer's API. The reply
                    // goes to an ActionCallback built with 0, the session and a new
                    // AuthCallbackListener for that session.
                    val session = target as Session
                    val listener = AuthCallbackListener(session)
                    session.queue.resume()
                    val deviceAuthorizer = session.authorizer as DeviceAuthorizer
                    // enqueue is Retrofit's asynchronous call, so onReceive returns before the
                    // session check completes, and the outcome is handled only inside the
                    // callback.
                    deviceAuthorizer.appInfoBuilder.apiV1.send(CheckSessionAction())
                        .enqueue(ActionCallback(0, session, listener) as retrofit2.Callback<CheckSessionResult>)
                }
            }

            3 -> {
                // Only a logout clears the repository; every other action reaching this branch is
                // ignored.
                if ((intent.action != null) && "ACTION_SUCCESSFUL_LOGOUT" == intent.action) {
                    val repository = target as DataRepository
                    // Locking on the repository instance keeps the three resets together for any
                    // other code that synchronizes on the same object.
                    synchronized(repository) {
                        repository.entries.clear()
                        repository.snapshot = DataSnapshot()
                        // pendingItems may be null, so it is cleared only when present, while
                        // entries and snapshot are always reset.
                        repository.pendingItems?.clear()
                    }
                }
            }

            // Drives the polling lifecycle: login starts polling, a register request restarts it,
            // going to the background stops it, and logout or an invalid session finishes it.
            4 -> {
                intent.action?.let { action ->
                    when (action) {
                        "ACTION_SUCCESSFUL_LOGIN" -> {
                            AppLogger.instance.log("start polling : ACTION_SUCCESSFUL_LOGIN")
                            (target as ApiEventPolling).startPolling()
                        }
                        "ACTION_SUCCESSFUL_REGISTER_POLLING" -> {
                            val apiEventPolling = target as ApiEventPolling
                            // When isNotRegistered() returns false, polling is stopped before
                            // registering again. When it returns true, register runs directly.
                            // Registration happens in both cases.
                            if (!apiEventPolling.isNotRegistered()) {
                                AppLogger.instance.log("stop polling : ACTION_SUCCESSFUL_REGISTER_POLLING")
                                apiEventPolling.stopPolling()
                            }
                            AppLogger.instance.log("register polling : ACTION_SUCCESSFUL_REGISTER_POLLING")
                            apiEventPolling.register(SchedulerProvider.getLooperScheduler(), true)
                        }
                        "ACTION_APP_SWITCH_BACKGROUND" -> {
                            AppLogger.instance.log("stop polling : ACTION_APP_SWITCH_BACKGROUND")
                            (target as ApiEventPolling).stopPolling()
                        }
                        "ACTION_SUCCESSFUL_LOGOUT" -> {
                            AppLogger.instance.log("finish polling : ACTION_SUCCESSFUL_LOGOUT")
                            (target as ApiEventPolling).finish()
                        }
                        "ACTION_INVALID_SESSION" -> {
                            AppLogger.instance.log("finish polling : ACTION_INVALID_SESSION")
                            (target as ApiEventPolling).finish()
                        }
                    }
                }
            }

            // Sync lifecycle: login starts sync and logout wipes the sync state. The initial-sync
            // end and permission updates restart sync, but only while the device authorizer
            // reports a logged-in user.
            5 -> {
                intent.action?.let { action ->
                    when (action) {
                        "ACTION_SUCCESSFUL_LOGIN" ->
                            (target as SyncManager).startSync()
                        "ACTION_SUCCESSFUL_LOGOUT" -> {
                            val syncManager = target as SyncManager
                            // The logout reset runs under the manager's own lock, so the result,
                            // retry count, first-sync flag, date, pending request and task change
                            // as one unit for code that locks the same object.
                            synchronized(syncManager) {
                                syncManager.syncResult = null
                                syncManager.retryCount = 0
                                syncManager.firstSync = true
                                syncManager.lastSyncDate = null
                                syncManager.pendingRequest = null
                                // Requires syncTask to be set when a logout arrives: the task's
                                // state is updated to null before the field itself is dropped.
                                syncManager.syncTask!!.state.update(null)
                                syncManager.syncTask = null
                            }
                        }
                        "ACTION_INITIAL_SYNC_END" -> {
                            // After the initial sync ends, sync restarts and the dirty flag is
                            // cleared, in that order.
                            if (((target as SyncManager).session.authorizer as DeviceAuthorizer).isLoggedIn()) {
                                (target as SyncManager).startSync()
                                (target as SyncManager).setDirty(false)
                            }
                        }
                        "ACTION_USER_PERMISSIONS_UPDATED" -> {
                            // A permissions update restarts sync but leaves the dirty flag as it
                            // was.
                            if (((target as SyncManager).session.authorizer as DeviceAuthorizer).isLoggedIn()) {
                                (target as SyncManager).startSync()
                            }
                        }
                    }
                }
            }

            6 -> {
                intent.action?.let { action ->
                    when (action) {
                        "ACTION_SUCCESSFUL_LOGOUT" -> {
                            // Logout empties both per-account maps, drops the cash accounts and
                            // sets the state to Idle. It then re-reads both thresholds and the
                            // upcoming feature flag.
                            val manager = target as UpcomingTransactionManager
                            manager.upcomingByAccount.clear()
                            manager.cashAccounts = null
                            manager.forecastsByAccount.clear()
                            manager.state = LoadState.Idle
                            manager.refreshLowBalanceThreshold()
                            manager.refreshOverdraftThreshold()
                            manager.refreshUpcomingFeatureFlag()
                        }
                        "ACTION_USER_PERMISSIONS_UPDATED" -> {
                            val manager = target as UpcomingTransactionManager
                            // processCashAccounts runs only when refreshUpcomingFeatureFlag
                            // returns true; otherwise the refresh has no further effect.
                            if (manager.refreshUpcomingFeatureFlag()) {
                                manager.processCashAccounts()
                            }
                        }
                        "ACTION_USER_PROPERTIES_UPDATED" -> {
                            val manager = target as UpcomingTransactionManager
                            // Both thresholds are always refreshed, since or does not short-circuit.
                            val thresholdChanged = manager.refreshLowBalanceThreshold() or
                                    manager.refreshOverdraftThreshold()
                            // Forecasts are recomputed at most once per second. For example, with
                            // the last refresh at 5000 ms, an update at 5800 ms that changed a
                            // threshold is deferred until the window ends, while one at 6001 ms runs.
                            if (thresholdChanged &&
                                System.currentTimeMillis() - manager.lastForecastRefreshTime > 1_000L
                            ) {
                                manager.processCashAccounts()
                                manager.lastForecastRefreshTime = System.currentTimeMillis()
                            } else if (thresholdChanged) {
                                // Delay that lands just past the one-second window. With the last
                                // refresh at 5000 ms and now at 5800 ms, elapsed is 800 and the
                                // delay is 201 ms, so the run comes at 6001 ms. With elapsed
                                // exactly 1000, the first test fails because it needs more than
                                // 1000, and the delay is 1 ms.
                                val delay = 1_001L - (System.currentTimeMillis() - manager.lastForecastRefreshTime)
                                // Posts to the current thread's looper, or to the main looper when
                                // the thread has none. Each deferred update posts its own
                                // runnable, so several quick updates inside the window each call
                                // processCashAccounts when they fire.
                                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                                    manager.processCashAccounts()
                                    // The timestamp is written after processing, so the next
                                    // window starts when the deferred work finishes.
                                    manager.lastForecastRefreshTime = System.currentTimeMillis()
                                }, delay)
                            }
                        }
                    }
                }
            }

            7 -> {
                intent.action?.let { action ->
                    val activity = target as AbstractBaseActivity
                    // The first condition that holds wins, so each broadcast triggers at most one
                    // activity callback. The data-model change passes intent.extras, which can be
                    // null.
                    when {
                        "ACTION_USER_PERMISSIONS_UPDATED" == action -> activity.onUserPermissionsUpdated()
                        "ACTION_USER_DEAL_UPDATED" == action -> activity.onDealUpdated()
                        "ACTION_TRENDS_DATE_UPDATED" == action -> activity.onTrendsDateUpdated()
                        "ACTION_USER_PROFILE_UPDATED" == action -> activity.onUserProfileInfoUpdated()
                        "ACTION_USER_PROPERTIES_UPDATED" == intent.action -> activity.onUserPropertiesUpdated()
                        // the received action is used as the pattern
                        "ACTION_TRENDS_ACCOUNTS_UPDATED".matches(action.toRegex()) -> activity.onTrendsAccountsUpdated()
                        "ACTION_OFFERS_VALUES_UPDATED" == action -> activity.onOffersValuesUpdated()
                        "ACTION_FORECASTS_UPDATED" == action -> activity.onForecastsUpdated()
                        "DATA_MODEL_STATE_CHANGED" == action -> activity.onDataModelStateChanged(intent.extras)
                        "ACTION_DYNAMIC_DATA_UPDATED" == action -> activity.onDynamicDataChanged()
                    }
                }
            }

            8 -> {
                intent.action?.let { action ->
                    val fragment = target as BroadcastAwareFragment
                    // The first condition that holds wins. Several actions share one callback:
                    // offers-values and dynamic-data updates both call onDynamicDataUpdated, and
                    // the chart date-range change calls onTrendsDateUpdated like the trends date
                    // update.
                    when {
                        // the received action is used as the pattern
                        "ACTION_TRENDS_ACCOUNTS_UPDATED".matches(action.toRegex()) -> fragment.onTrendsAccountsUpdated()
                        "ACTION_TRENDS_DATE_UPDATED" == action -> fragment.onTrendsDateUpdated()
                        "ACTION_FORECASTS_UPDATED" == action -> fragment.onForecastsUpdated()
                        "ACTION_USER_PROPERTIES_UPDATED" == intent.action -> fragment.onUserPropertiesUpdated()
                        "ACTION_USER_PROFILE_UPDATED" == intent.action -> fragment.onUserProfileUpdated()
                        "ACTION_USER_PERMISSIONS_UPDATED" == intent.action -> fragment.onUserPermissionsUpdated()
                        "ACTION_USER_DEAL_UPDATED" == intent.action -> fragment.onUserDealUpdated()
                        "ACTION_FIND_UPCOMING_STATE_CHANGED" == intent.action -> fragment.onUpcomingFindStateChanged()
                        "ACTION_DYNAMIC_DATA_UPDATED" == intent.action -> fragment.onDynamicDataUpdated()
                        "ACTION_OFFERS_VALUES_UPDATED" == intent.action -> fragment.onDynamicDataUpdated()
                        "CHART_MODEL_DATESRANGE_CHANGED" == intent.action -> fragment.onTrendsDateUpdated()
                    }
                }
            }

            9 -> {
                val fragment = target as SocialFragment
                SocialFragment.STATE_NONE
                // Runs for every broadcast delivered to this receiver, whatever its action, so the
                // sharing content is refreshed on each one.
                fragment.refreshSharingContent()
            }

            10 -> {
                intent.action?.let { action ->
                    if (action == "ACTION_SUCCESSFUL_LOGIN") {
                        val presenter = target as TransactionListPresenter
                        // Reloads only while the fragment behind the presenter's view is resumed;
                        // a login received at any other time leaves the list as it is.
                        if ((presenter.view as TransactionListFragment).isResumed) {
                            // Clearing the page and reopening the load gate before getData
                            // makes it load the list anew.
                            presenter.currentPage = null
                            presenter.loadAllowed = true
                            presenter.getData()
                        }
                    }
                }
            }

            11 -> {
                intent.action?.let { action ->
                    val presenter = target as ForecastPresenter
                    // A properties update rebuilds only the balance item, while a dynamic-data
                    // update runs the presenter's full getData.
                    when {
                        "ACTION_USER_PROPERTIES_UPDATED" == action -> presenter.buildBalanceItem()
                        "ACTION_DYNAMIC_DATA_UPDATED" == action -> presenter.getData()
                    }
                }
            }

            12 -> {
                if (intent != null) {
                    val action = intent.action
                    if (action != null && "ACTION_DYNAMIC_DATA_UPDATED" == action) {
                        val webView = target as WebViewActivity
                        WebViewActivity.UNSET
                        // Reloads the web view content only for a dynamic-data update; every other
                        // action is ignored.
                        webView.loadWebViewContent()
                    }
                }
            }

            else -> {
                if (intent != null) {
                    val action = intent.action
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            // Message arguments are ints, so the boolean extra is packed as 1 or 0
                            // into arg1. When the state extra is absent, no message is sent.
                            val isAirplaneEnabled = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val handler = (target as NetworkMonitor).handler
                            handler.sendMessage(handler.obtainMessage(10, isAirplaneEnabled, 0))
                        }
                    }
                    else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        NetworkDebug.logBuilder
                        val connectivityManager =
                            context.getSystemService("connectivity") as ConnectivityManager
                        // activeNetworkInfo is null when no network is active. It is sent as the
                        // message object without a check, so the handler receives null in that
                        // case.
                        val networkInfo = connectivityManager.activeNetworkInfo
                        val handler = (target as NetworkMonitor).handler
                        // The network info is handed to the monitor's handler rather than acted on
                        // here, so the handling runs on the looper behind that handler.
                        handler.sendMessage(handler.obtainMessage(9, networkInfo))
                    }
                }
            }
        }
    }
}
