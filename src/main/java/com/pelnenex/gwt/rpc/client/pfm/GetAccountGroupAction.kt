/*
 * Request for one account group by id; the public constructor fixes the id, and the private
 * no-argument one leaves it null.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetAccountGroupAction private constructor() : AbstractSecuredAction<GetAccountGroupResult>() {

    var accountGroupId: String? = null
        private set

    /**
     * Produces text such as GetAccountGroupAction{accountGroupId=42}, printing null when no id was
     * given.
     */
    override fun toString(): String {
        val sb = StringBuffer("GetAccountGroupAction{")
        sb.append("accountGroupId=").append(accountGroupId)
        sb.append('}')
        return sb.toString()
    }

    constructor(accountGroupId: String?) : this() {
        this.accountGroupId = accountGroupId
    }
}
