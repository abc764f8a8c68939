/*
 * Reply to AddCytaVoAction, holding a nullable AddCytaVoStatus and CytaVo that Gson reads and
 * writes under the names status and cytaVo.
 */
package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo

data class AddCytaVoResult(
    @field:SerializedName("status") var status: AddCytaVoStatus?,
    @field:SerializedName("cytaVo") var cytaVo: CytaVo?,
) :
    AbstractSecuredResult()
