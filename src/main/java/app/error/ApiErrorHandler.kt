/*
 * Receives API error events from the default EventBus and hands each one to a SwitchRunnable on
 * the owning activity's UI thread. It is a lifecycle observer: it subscribes on ON_START and
 * unsubscribes on ON_STOP, so events posted while the owner is stopped never reach it. The
 * activity is held weakly, and events arriving after it has been collected are dropped. The
 * companion's isIgnorableError classifies an ApiException by kind and message, while shouldReport
 * filters a plain message against a substring list.
 */
package app.error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.errors.V1ErrorHolder
import app.api.errors.V2ErrorHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.SwitchRunnable
import app.launch.AppUtils
import logging.AppLogger
import app.ui.InjectingActivity
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiExceptionKind
import com.pelnenex.gwt.rpc.client.auth.CheckSessionAction
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInAction
import com.pelnenex.gwt.rpc.client.events.GetNextEventsAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.sync.ChallengeResponseAction
import com.pelnenex.gwt.server.support.json.ErrorResult
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sentinels.Sentinel

/**
 * The activity sits behind a WeakReference, so this handler never keeps it alive; every use
 * re-reads it and checks for null.
 */
class ApiErrorHandler(val contextRef: WeakReference<InjectingActivity>) : LifecycleObserver {

    lateinit var dialogsRepository: Sentinel

    /**
     * Entries are matched as case-sensitive substrings by shouldReport, not as whole messages.
     */
    val ignoredErrors:ArrayList<String> = arrayListOf<String>( "Canceled", "Socket closed")

    /**
     * Assigned only in init, and only if the activity still exists at that moment; otherwise it
     * stays null.
     */
    var dialogHelper:LocalBroadcastManager? = null


    companion object {

        /**
         * Returns true in three cases: a SERVER error whose failed action is one of the five
         * listed action classes, a CLIENT error with one of two exact messages, or a NETWORK error
         * mentioning "timeout" or caused by InterruptedIOException. For example, a NETWORK error
         * with message "read timeout" gives true, and a CLIENT error "no_secret!" gives false.
         */
        fun isIgnorableError(e: ApiException): Boolean {

            if (e.kind == ApiExceptionKind.SERVER) {
                // A null result gives a null failedAction, so the server check falls through to
                // the later kind checks.
                val failedAction = (e.result as ErrorResult?)?.failedAction
                if (failedAction != null) {
                    // The comparison uses canonical class names, so failedAction must hold the
                    // fully qualified action name.
                    if (failedAction == GetNextEventsAction::class.java.getCanonicalName()
                        || failedAction == CheckSessionAction::class.java.getCanonicalName()
                        || failedAction == DeAuthorizeDeviceNotLoggedInAction::class.java.getCanonicalName()
                        || failedAction == ChallengeResponseAction::class.java.getCanonicalName()
                        || failedAction == GetDatesInitialInfoAction::class.java.getCanonicalName()
                    ) {
                        return true
                    }
                }
            }

            if (e.kind == ApiExceptionKind.CLIENT) {
                val message = e.message
                // Exact equality is used here, unlike the substring test in the network branch
                // below.
                if (message != null
                    && (message == "no_secret"
                            || message == "This call fail into an invalid session skipped")
                ) {
                    return true
                }
            }

            if (e.kind == ApiExceptionKind.NETWORK) {
                val message = e.message
                // The "timeout" test is case-sensitive. The cause test also covers
                // SocketTimeoutException, which extends InterruptedIOException.
                if ((message != null && message.contains("timeout"))
                    || e.cause is InterruptedIOException
                ) {
                    return true
                }
            }

            return false
        }
    }

    init {
        dialogsRepository = AppUtils.getAppComponent().sentinelProvider.get() as Sentinel
        val instance = contextRef.get()
        if(instance != null) {
            dialogHelper =LocalBroadcastManager.getInstance(instance)
        }
    }

    /**
     * Returns false, after logging the match, when the message contains one of [ignoredErrors];
     * returns true otherwise.
     */
    fun shouldReport(exceptionMessage: String?): Boolean {
        for (ignoredError in ignoredErrors) {
            // A null message never matches, so it is always reported. "Socket closed by peer"
            // matches "Socket closed" and returns false.
            if (exceptionMessage != null && exceptionMessage.contains(ignoredError)) {
                AppLogger.error("FILTERED ERRORS: $ignoredError")
                return false
            }
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun attachEventBus() {
        // Greenrobot EventBus rejects a second registration of the same subscriber, so
        // registration is paired with unregistration on ON_STOP.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun detachEventBus() {
        EventBus.getDefault().unregister(this)
    }



    @Subscribe
    fun onEvent(event: V1ErrorHolder){
        val activity = contextRef.get()
        if(activity != null){
            // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
            // otherwise.
            activity.runOnUiThread(SwitchRunnable(12, this, event))
        }

    }

    @Subscribe
    fun onEvent(event: V2ErrorHolder){
        val activity = contextRef.get()
        if(activity != null){
            activity.runOnUiThread(SwitchRunnable(13, this, event))
        }
    }
}
