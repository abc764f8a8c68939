package com.pelnenex.androlinxo.featurebase

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Follows the whole app's lifecycle (ProcessLifecycleOwner; AppLifeCycleHandler_LifecycleAdapter
 * calls it): when the app goes to the background, the local broadcast ACTION_APP_SWITCH_BACKGROUND
 * stops the event polling.
 */
class AppLifeCycleHandler(
    val application: Application,
    val broadcastManager: LocalBroadcastManager,
) : LifecycleObserver {

    fun onCreate() {
    }

    fun onEnterForeground() {
    }

    fun onEnterBackground() {
        broadcastManager.sendBroadcast(Intent("ACTION_APP_SWITCH_BACKGROUND"))
    }
}
