/*
 * Reply to UpdateTransactionAction: an outcome status and the transaction record, both nullable
 * and mapped to the quoted JSON keys.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

data class UpdateTransactionResult(

    @SerializedName("status")
    var status: UpdateTransactionStatus?,

    @SerializedName("transaction")
    var transaction: TransactionInfo?,

) : AbstractSecuredResult()
