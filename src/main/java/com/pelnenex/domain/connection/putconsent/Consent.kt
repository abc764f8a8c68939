/*
 * Gson maps one account's consent flag; the JSON key putconsent holds the boolean, which defaults
 * to false.
 */
package com.pelnenex.domain.connection.putconsent

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("putconsent")
    var consent: Boolean = false
)
