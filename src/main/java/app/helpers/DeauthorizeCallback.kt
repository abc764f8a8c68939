/*
 * Handles the result of a not-logged-in device deauthorization call: success is ignored and any
 * ApiException is only logged as an error.
 */
package app.helpers

import logging.AppLogger
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult

class DeauthorizeCallback : ApiCallback<DeAuthorizeDeviceNotLoggedInResult>() {
    override fun onSuccess(result: DeAuthorizeDeviceNotLoggedInResult) {}

    override fun onException(ex: ApiException) {
        AppLogger.instance.logError(ex, "disconnect : Failed to deauthorize device")
    }
}
