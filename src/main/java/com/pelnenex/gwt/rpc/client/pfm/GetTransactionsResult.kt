/*
 * Holds the reply to a transaction listing request: the transactions, available and visible
 * counts, and credit and debit totals, all nullable and mapped by Gson to the quoted JSON keys.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import java.util.ArrayList

data class GetTransactionsResult(

    @SerializedName("transactions")
    var transactions: ArrayList<TransactionInfo>?,

    @SerializedName("availableCount")
    var availableCount: Int?,

    @SerializedName("visibleCount")
    var visibleCount: Int?,

    @SerializedName("credits")
    var credits: Double?,

    @SerializedName("debits")
    var debits: Double?,

) : AbstractSecuredResult()
