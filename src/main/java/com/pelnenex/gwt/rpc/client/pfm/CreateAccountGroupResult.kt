/*
 * Reply carrying one account group's information under the JSON key accountGroupInfo; the value is
 * nullable, so callers must handle its absence.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo

data class CreateAccountGroupResult (
        /**
         * Le groupe de comptes cree
         */
        @SerializedName("accountGroupInfo")
        var accountGroupInfo: AccountGroupInfo?
) : AbstractSecuredResult()
