/*
 * Reply listing account groups under the JSON key accountGroups; the list is a nullable ArrayList,
 * so both a null list and an empty one must be handled.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo

data class GetAccountGroupsResult (
        /**
         * l'ensemble des groupes de comptes utilisateur
         */
        @SerializedName("accountGroups")
        var accountGroups: ArrayList<AccountGroupInfo>?
) : AbstractSecuredResult()
