package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * @see UpdateEmailStatus
 */
data class UpdateEmailResult(
  @SerializedName("result") @Deprecated("") var result: Int?,
  @SerializedName("resultStatus") var resultStatus: UpdateEmailStatus?
): AbstractSecuredResult()
