/*
 * Callback for the dynamic data stream that opens a URL. Both constructors take the same two
 * arguments, and the one called sets the mode. Mode 0 treats its argument as loaded DynamicData
 * and launches the URL in-app if whitelisted, or else through ACTION_VIEW. Mode 1 treats it as a
 * Throwable, logs it and opens the URL through ACTION_VIEW.
 */
package app.account.label

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.launch.AppUtils
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData
import logging.AppLogger

class UrlLauncher : Function1<Any?, Unit> {
    /**
     * 0 when built as (url, context), 1 when built as (context, url); invoke casts its argument to
     * DynamicData or Throwable according to this value.
     */
    private val mode: Int
    val url: String
    val context: Context
    constructor(url: String, context: Context) {
        mode = 0
        this.url = url
        this.context = context
    }
    constructor(context: Context, url: String) {
        mode = 1
        this.context = context
        this.url = url
    }
    override fun invoke(it: Any?) {
        if (mode == 0) {
            // A null DynamicData opens nothing at all.
            val dynamicData = it as DynamicData?
            if (dynamicData != null) {
                if (dynamicData.isWhiteListed(url)) {
                    AppUtils.launchUrl(context, emptyMap(), url)
                } else if (context is Activity) {
                    val activity = context as Activity
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        activity.startActivity(intent)
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
            }
        } else {
            // Even after a failure the URL is still opened externally, so the user is not left
            // without a result.
            val throwable = it as Throwable
            AppLogger.logError(throwable, "error fetching data")
            if (context is Activity) {
                val activity = context as Activity
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                }
            } else if (!TextUtils.isEmpty(url)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }
    }
}
