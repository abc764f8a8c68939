/*
 * Handles a click on an app upgrade prompt in one of two modes, chosen by which public constructor
 * built the listener. Mode 0 passes the app identifier to IntentUtils.openPlayStoreListing and
 * then always finishes the activity. Mode 1 hands a pending login result to Session unless that
 * result requires an upgrade. It finishes the activity only when the listener's own AppInfo
 * requires one.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.helpers.LoginDeviceHolder
import app.helpers2.IntentUtils
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo

class AppUpgradeClickListener private constructor(
    val mode: Int,
    val deviceResult: LoginDeviceHolder?,
    val appInfo: AppInfo?,
    val activity: Activity,
) : View.OnClickListener {

    /**
     * This argument order builds mode 1, and the other public constructor builds mode 0.
     */
    constructor(
        deviceResult: LoginDeviceHolder?,
        appInfo: AppInfo?,
        activity: Activity
    ) : this(1, deviceResult, appInfo, activity)

    constructor(appInfo: AppInfo?, activity: Activity, deviceResult: LoginDeviceHolder?) : this(0, deviceResult, appInfo, activity)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val appIdentifier = appInfo?.appIdentifier
                if (appInfo != null && appIdentifier != null) {
                    IntentUtils.openPlayStoreListing(activity, appIdentifier)
                }
                val result = deviceResult?.result
                val needUpgrade = result?.appInfo?.upgradeRequired ?: false
                activity.finish()
            }
            else -> {
                if (deviceResult != null) {
                    val result = deviceResult.result
                    val needUpgrade = result.appInfo?.upgradeRequired ?: false
                    // A null appInfo in the result counts as no upgrade needed, so login goes
                    // ahead.
                    if (!needUpgrade) {
                        Session.handleLoginResult(deviceResult.session, deviceResult.callback, result)
                    }
                }
                // close only when an upgrade is required
                if (appInfo?.upgradeRequired == true) {
                    activity.finish()
                }
            }
        }
    }
}
