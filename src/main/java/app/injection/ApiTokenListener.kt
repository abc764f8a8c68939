/*
 * Implements the v2 API listener callbacks. Errors and start-up are turned into EventBus events,
 * and once OAuth credentials exist a token callback builds the payment API client. That client is
 * stored on the shared VersionInfo, where ApiAccessorProvider index 7 reads it.
 */
package app.injection

import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.v2.Api
import com.pelnenex.api.v2.core.ApiException
import app.api.errors.V2ErrorHolder
import events.V2StartedEvent
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import app.launch.AppUtils

class ApiTokenListener(val versionInfo: VersionInfo) : Api.ApiListener {
    override fun onException(e: ApiException) {
        AppLogger.tree.errorWithThrowable(e, "onException")

        // The error is posted non-sticky, so only subscribers registered at this moment receive
        // it.
        val bus = EventBus.getDefault()
        val holder = V2ErrorHolder()
        holder.exception = e
        bus.post(holder)
    }

    override fun onStarted() {
        // Sticky, so subscribers that register after start-up still receive the started event.
        EventBus.getDefault().postSticky(V2StartedEvent())
    }

    override fun onTokenReceived(token: String?) {
        val oauthCredentials = versionInfo.apiV2.mOauthCredentials

        // The payment API client can only be built once OAuth credentials are available.
        if (oauthCredentials != null) {
            val versionName = VersionInfo.getVersionName()
            val packageName = AppUtils.getAppInstance().packageName
            val deviceId = AppUtils.getAppInstance().deviceId

            val confy = ApiConfig(
                "https://pay.example/",
                "88/55d1e`e5:1.82,:d23ce.bc,7727eega6",
                "CLIENT_ID_PLACEHOLDER",
                deviceId,
                versionName,
                packageName,
                "https://pay.example/",
                false
            )

            // Each token callback that finds credentials replaces apiOxlin with a newly built
            // client.
            versionInfo.apiOxlin = com.pelnenex.api.oxlin.Api(confy, PaymentApiLogListener(), oauthCredentials)

        }
    }
}
