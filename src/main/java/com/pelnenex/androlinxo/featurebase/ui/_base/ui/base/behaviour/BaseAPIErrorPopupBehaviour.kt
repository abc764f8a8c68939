/*
 * Shows API error popups for one activity, which is held only through a weak reference so this
 * object never keeps it alive. Added as a lifecycle observer, it is subscribed to the default
 * EventBus from start to stop, and timeout events then raise an alert through a DialogHelper built
 * once at construction. The companion's isIgnorableError decides from an ApiException's kind,
 * failed action or message whether the failure counts as ignorable, and isReportable filters
 * detail messages by substring.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.base.behaviour

import app.launch.AppUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.injection.AppComponent

import com.pelnenex.androlinxo.featurebase.R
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

import dialog.DialogHelper

import events.ErrorEvent
import events.TimeoutEvent

import logging.Logger

import base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import repository.DialogsRepository

class BaseAPIErrorPopupBehaviour(contextRef: WeakReference<BaseActivity>) : LifecycleObserver {

    // error messages containing one of these are not reported
    private val filteredErrors = ArrayList<String>()
    private val dialogsRepository = AppUtils.getAppComponent().dialogsRepositoryProvider.get()
    /**
     * Stays null if the activity was already collected at construction and is never created later,
     * so alerts are then skipped.
     */
    private var dialogHelper: DialogHelper? = null
    private val contextRef: WeakReference<BaseActivity> = contextRef

    init {
        filteredErrors.add("Canceled")
        filteredErrors.add("Socket closed")
        val activity = contextRef.get()
        if (activity != null) {
            dialogHelper = DialogHelper.create(activity)
        }
    }

    fun getDialogsRepository(): DialogsRepository {
        return dialogsRepository
    }

    /**
     * Case-sensitive substring test against each filtered entry: a null message matches nothing
     * and is reportable, while "Socket closed by peer" returns false at the second entry.
     */
    fun isReportable(detailedMessage: String?): Boolean {
        var ok = true
        for (toFilter in filteredErrors) {
            if (detailedMessage?.contains(toFilter) == true) {
                ok = false
                Logger.info("FILTERED ERRORS: $toFilter")
                break
            }
        }
        return ok
    }

    /**
     * Each start is followed by a stop before the next start, so the object is never registered
     * twice and only receives events while started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun attachEventBus() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun detachEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        val activity = contextRef.get()
        activity?.runOnUiThread {
        }
    }

    @Subscribe
    fun onEvent(event: TimeoutEvent) {
        val activity = contextRef.get()
        // Nothing happens if the activity has been collected; posting to the UI thread matters
        // because EventBus delivers on the posting thread by default.
        activity?.runOnUiThread {
            dialogHelper?.alert(R.string.API_TIMEOUT_ERROR, null, 0)
        }
    }

    companion object {

        /**
         * Branches are checked by kind; any other kind, or a kind whose action or message is not
         * listed, returns false.
         */
        fun isIgnorableError(e: ApiException): Boolean {
            if (e.kind == ApiExceptionKind.SERVER) {
                // Actions are compared by fully qualified class name, so moving or renaming a
                // listed class changes the result.
                val errorResult = e.result as ErrorResult?
                errorResult?.failedAction?.let { failedAction ->
                    if (failedAction == GetNextEventsAction::class.java.canonicalName ||
                        failedAction == CheckSessionAction::class.java.canonicalName ||
                        failedAction == DeAuthorizeDeviceNotLoggedInAction::class.java.canonicalName ||
                        failedAction == ChallengeResponseAction::class.java.canonicalName ||
                        failedAction == GetDatesInitialInfoAction::class.java.canonicalName
                    ) {
                        return true
                    }
                }
            }
            if (e.kind == ApiExceptionKind.CLIENT) {
                val message = e.message
                message?.let {
                    if (message == "no_secret" ||
                        message == "This call fail into an invalid session skipped"
                    ) {
                        return true
                    }
                }
            }
            if (e.kind == ApiExceptionKind.NETWORK) {
                val message = e.message
                val cause = e.cause
                // Groups as (message contains "timeout") or (cause is InterruptedIOException), so
                // such a cause is ignorable even with a null message; SocketTimeoutException is a
                // subclass and matches too.
                if (message != null && message.contains("timeout") || cause is InterruptedIOException) {
                    return true
                }
            }
            return false
        }
    }
}
