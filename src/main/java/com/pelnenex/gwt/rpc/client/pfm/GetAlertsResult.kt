/*
 * Reply to GetAlertsAction listing alert information under the JSON key alerts; the list may be
 * null, so callers check before iterating.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo

data class GetAlertsResult (
        /**
         * alert events linked to user
         */
        @SerializedName("alerts")
        var alerts: ArrayList<AlertInfo>?
) : AbstractSecuredResult()
