/*
 * Reply to SendActivationEmailAction; the nullable Boolean isStatus maps to the JSON key "status".
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class SendActivationEmailResult(
        @field:SerializedName("status")
        var isStatus: Boolean?
) : AbstractSecuredResult()
