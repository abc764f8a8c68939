/*
 * Reply to DeleteCytaVoAction, carrying only a nullable DeleteCytaVoStatus that Gson serializes as
 * status.
 */
package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class DeleteCytaVoResult(@field:SerializedName("status") var status: DeleteCytaVoStatus?) :
    AbstractSecuredResult()
