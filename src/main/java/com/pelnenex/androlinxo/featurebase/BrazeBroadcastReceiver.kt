/*
 * Handles push notification broadcasts and also acts as one shared deep link listener. When the
 * notification-opened action arrives, onReceive restarts the app at the splash screen in a new
 * task and passes on the push's URI and extras. Through instance, openUri opens a link and posts a
 * PostLoginEvent if setPostLoginEvent(true) was called. handlePendingIntent routes a stored intent
 * once. The post-login flag and the pending intent are kept in the companion object, so every
 * receiver object shares them.
 */
package com.pelnenex.androlinxo.featurebase

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast.LENGTH_LONG
import com.braze.push.BrazeNotificationUtils
import com.pelnenex.androlinxo.components.ui.toast.CustomToast
import com.pelnenex.androlinxo.domain.events.login.deeplink.PostLoginEvent
import com.pelnenex.androlinxo.featurebase.helper.util.UriHelper
import com.pelnenex.androlinxo.featurebase.launch.LaunchSource
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.deeplink.DeepLinkListener
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BrazeBroadcastReceiver : BroadcastReceiver(), DeepLinkListener {

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = context.packageName
        // Both action names start with the app's package name, so they only match broadcasts sent
        // for this package.
        val receivedAction = "$packageName.intent.APPBOY_PUSH_RECEIVED"
        val openedAction = "$packageName.intent.APPBOY_NOTIFICATION_OPENED"
        when (intent.action) {
            openedAction -> {
                Timber.d("opened push notification")
                intent.extras?.keySet()?.forEach {
                    Timber.d("key = $it, value = ${intent.extras?.get(it)}")
                }
                val openIntent = Intent(context, SplashActivity::class.java)
                openIntent.action = LaunchSource.Braze.name
                // NEW_TASK is needed because a receiver context has no activity task. CLEAR_TASK
                // removes any screens already open, so the splash screen starts the app fresh.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val uriString = intent.getStringExtra("uri");

                // A non-empty "uri" extra takes priority over the broadcast's own data. For null
                // or "", the incoming intent's data is passed on unchanged.
                if (uriString.isNullOrEmpty()) {
                    openIntent.data = intent.data
                } else {
                    openIntent.data = Uri.parse(uriString)
                }

                intent.extras?.let { openIntent.putExtras(it) }
                context.startActivity(openIntent)
            }
            // A push that is only received needs no handling
            receivedAction -> {}
        }
    }

    override fun openUri(uri: String) {
        try {
            AppContext.getInstance().applicationContext?.let {
              UriHelper.openUri(it, uri)
            }
            // This is checked only after the open succeeds. If UriHelper throws
            // ActivityNotFoundException, the event is not posted.
            if (postLoginEvent) {
                EventBus.getDefault().post(PostLoginEvent())
            }
        } catch (e: ActivityNotFoundException) {
            Timber.d(e)
            CustomToast.makeText(AppContext.getInstance(), AppContext.getResources().getString(R.string.error_no_url), LENGTH_LONG).show()
        }
    }

    override fun handlePendingIntent() {
        pendingIntent?.let {
            val brazePendingExtraIntent = Intent(it)
            BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(AppContext.getInstance(), brazePendingExtraIntent)
        }
        // The field is cleared even when nothing was pending, so a stored intent is routed at most
        // once.
        pendingIntent = null;
    }

    override fun setPostLoginEvent(value: Boolean) {
        postLoginEvent = value
    }

    companion object {
        private var listener: DeepLinkListener? = null

        private var postLoginEvent = false;

        /**
         * The first access creates one receiver, and every later access returns that same object.
         */
        val instance: DeepLinkListener
            get() {
                if (listener == null) {
                    listener = BrazeBroadcastReceiver()
                }
                return listener !!
            }

        private var pendingIntent: Intent? = null
    }
}
