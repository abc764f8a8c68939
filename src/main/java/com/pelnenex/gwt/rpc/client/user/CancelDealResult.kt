/*
 * Reply to a CancelDealAction. Its status is serialized as "status" and may be null.
 */
package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class CancelDealResult(
    @SerializedName("status") var status: CancelDealStatus?
) : AbstractSecuredResult()
