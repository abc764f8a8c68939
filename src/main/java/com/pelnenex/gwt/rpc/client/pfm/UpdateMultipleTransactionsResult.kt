package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import java.util.ArrayList

/**
 * Nullable list: a reply without transactionInfos yields null, not an empty list.
 */
data class UpdateMultipleTransactionsResult(

    @SerializedName("transactionInfos")
    var transactionInfos: ArrayList<TransactionInfo>?,

    ) : AbstractSecuredResult()
