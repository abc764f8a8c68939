/*
 * Carries a nullable, mutable list of device authorization entries as a secured result, which Gson
 * reads and writes under the JSON key devices.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.device.DeviceAuthInfo

data class GetAuthorizedDevicesResult(
        @SerializedName("devices")
        var devices: List<DeviceAuthInfo>?
) : AbstractSecuredResult() {

    override fun toString() = "${javaClass.simpleName}(devices=$devices)"
}
