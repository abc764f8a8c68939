/*
 * Holds the accounts array of a list-accounts success event, read by Gson from the JSON key
 * "accounts".
 */
package com.pelnenex.api.v2.domain.event

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.account.AccountWebService

public data class EventListAccountsWebService(
    @SerializedName("accounts")
    public val accountsWebservice: List<AccountWebService>? = null,
)
