/*
 * Wraps one account name, read from and written to the JSON key account_name.
 */
package com.pelnenex.domain.event

import com.google.gson.annotations.SerializedName

data class EventAccountName(
    @SerializedName("account_name")
    var accountName: String = ""
)
