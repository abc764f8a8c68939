/*
 * Reply holding one account group's information under the JSON key accountGroup, which may be
 * null.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo

data class GetAccountGroupResult(
    @SerializedName("accountGroup")
    var accountGroup: AccountGroupInfo?) : AbstractSecuredResult()
