/*
 * Reply to IsEmailAvailableAction; Gson reads and writes status under the JSON key "status".
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class IsEmailAvailableResult(
        @field:SerializedName("status")
        var status: IsEmailAvailableStatus?
) : AbstractSecuredResult()
