/*
 * Result wrapping a nullable list of CytaVo entries, which Gson serializes under the key alvoLix.
 */
package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo

data class GetAlvoLixResult(@SerializedName("alvoLix") var alvoLix: List<CytaVo>?) : AbstractSecuredResult()
