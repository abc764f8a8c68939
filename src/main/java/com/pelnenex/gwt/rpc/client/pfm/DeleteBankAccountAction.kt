/*
 * Request naming one bank account within one account group for deletion; both ids are set only
 * through the public constructor, and the reply is the data-free DeleteBankAccountResult.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class DeleteBankAccountAction private constructor() : AbstractSecuredAction<DeleteBankAccountResult>() {
    var accountGroupId: String? = null
        private set
    var bankAccountId: String? = null
        private set

    /**
     * Builds text such as DeleteBankAccountAction{accountGroupId=g1, bankAccountId=b2}; a null id
     * is printed as null.
     */
    override fun toString(): String {
        val sb = StringBuffer("DeleteBankAccountAction{")
        sb.append("accountGroupId=").append(accountGroupId)
        sb.append(", bankAccountId=").append(bankAccountId)
        sb.append('}')
        return sb.toString()
    }
    constructor(accountGroupId: String?, bankAccountId: String?) : this() {
        this.accountGroupId = accountGroupId
        this.bankAccountId = bankAccountId
    }
}
