/*
 * Item counts for one category: transactions, upcoming transactions and a total, each nullable;
 * nothing here computes or checks the total.
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class CountItemsForCategoryResult(
    @SerializedName("transactionCount")
    var transactionCount: Int?,
    @SerializedName("upcomingTransactionCount")
    var upcomingTransactionCount: Int?,
    @SerializedName("totalCount")
    var totalCount: Int?
) : AbstractSecuredResult()
