package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * Action result for adding device notification token to the specified device
 */
data class AddDeviceNotificationTokenResult(
    @field:SerializedName("result") var isResult: Boolean?
) : AbstractSecuredResult() {
    /**
     * The JSON key is "result" while the property is isResult, and sharedSecret is left out.
     */
    override fun toString(): String {
        return "AddDeviceNotificationTokenResult(isResult=$isResult)"
    }
}
