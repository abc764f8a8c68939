package com.pelnenex.gwt.rpc.client.dto.device

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

/**
 * A device authorized on the user's account, as listed by GetAuthorizedDevicesResult.
 */
class DeviceAuthInfo : EntityInfo() {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("name")
    var deviceName: String? = null

    @SerializedName("type")
    var deviceFamily: String? = null
}
