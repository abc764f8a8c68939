/*
 * Request carrying one bank account to update, typed to expect EditBankAccountResult in reply.
 */
package com.pelnenex.gwt.rpc.client.pfm.account

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo

/**
 * The bankAccount property is nullable and has no setter.
 */
@GwtAction
@JsonAction
class EditBankAccountAction(

        /**
         * BankAccount updated
         */
        val bankAccount: BankAccountInfo?
) : AbstractSecuredAction<EditBankAccountResult>()
