/*
 * Wraps the transaction returned for a GetTransactionAction. The transaction is nullable and
 * serialized under the key "transaction".
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

data class GetTransactionResult(
    @SerializedName("transaction")
    var transaction: TransactionInfo?
) : AbstractSecuredResult()
