/*
 * Reply to an add-transaction request, carrying the transaction under the JSON key
 * "upcomingTransaction"; the property is mutable and nullable.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

data class AddUpcomingTransactionResult(@SerializedName("upcomingTransaction") var upcomingTransaction: UpcomingTransaction?) : AbstractSecuredResult()
