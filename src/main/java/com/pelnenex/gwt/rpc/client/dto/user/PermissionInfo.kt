/*
 * Pairs a Feature with an optional integer value; it implements Serializable directly instead of
 * extending EntityInfo.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.permissions.Feature
import java.io.Serializable

data class PermissionInfo(
    @SerializedName("feature")
    var feature: Feature?,

    @SerializedName("value")
    var value: Int?
): Serializable
