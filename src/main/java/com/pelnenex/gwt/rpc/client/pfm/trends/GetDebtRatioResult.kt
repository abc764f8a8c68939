/*
 * Result holding nullable lists of loan and revenue TransactionInfo entries plus a nullable debt
 * ratio, each stored under its annotated JSON key.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

data class GetDebtRatioResult(
        @SerializedName("loans") val loans: List<TransactionInfo>?,
        @SerializedName("revenues") val revenues: List<TransactionInfo>?,
        @SerializedName("debtRatio") val debtRatio: Double?
) : AbstractSecuredResult()
