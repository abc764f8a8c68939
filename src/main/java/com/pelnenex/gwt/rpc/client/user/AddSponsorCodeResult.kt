package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

/**
 * @see AddSponsorCodeStatus
 */
data class AddSponsorCodeResult(
  @SerializedName("status") var status: AddSponsorCodeStatus?
): AbstractSecuredResult()
