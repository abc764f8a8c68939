package com.pelnenex.gwt.rpc.client.pfm.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo

/**
 * <p>
 * Result of the EditBankAccountAction
 * </p>
 */
data class EditBankAccountResult(

        /**
         * The edited bank account
         */
        @SerializedName("bankAccount")
        var bankAccount: BankAccountInfo?
) : AbstractSecuredResult()
