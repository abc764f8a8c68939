/*
 * Pairs a feature with an integer value for Gson under the keys feature and value; either may be
 * null, and the hand-written equals and hashCode treat two nulls as a match and hash a null as 0.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

data class FeatureValueInfo(
    @SerializedName("feature") var feature: Feature?,
    @SerializedName("value") var value: Int?
) : EntityInfo() {

    override fun hashCode(): Int {
        var result = if (feature != null) feature.hashCode() else 0
        result = 31 * result + if (value != null) value.hashCode() else 0
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FeatureValueInfo) return false
        if (feature != o.feature) return false
        return if (value != null) value == o.value else o.value == null
    }

    override fun toString(): String {
        return "FeatureValueInfo(feature=" + feature + ", value=" + value + ')'
    }
}
