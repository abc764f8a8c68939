/*
 * Describes one balance history entry, mapping snake_case JSON keys onto fields through Gson's
 * SerializedName; every field is nullable, so any key absent from the JSON leaves null.
 */
package com.pelnenex.domain.account.history

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.investments.Amount
import java.util.Date

data class AccountBalanceHistoryWebService(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("connection_id")
    val connectionId: String? = null,
    @SerializedName("balance")
    val balance: Amount? = null,
    @SerializedName("start_date")
    val startDate: Date? = null,
    @SerializedName("end_date")
    val endDate: Date? = null
)
