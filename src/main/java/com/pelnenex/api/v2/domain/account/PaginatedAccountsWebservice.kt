package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

/**
 * Used to parse Json into a [AccountWebService] list, providing [Page] and [Links] objects, if any.
 */
@Suppress("unused")
data class PaginatedAccountsWebservice(
    @SerializedName("accounts") val accounts: List<AccountWebService>? = null,

    @SerializedName("_links") val links: Links? = null,

    @SerializedName("_page") val page: Page? = null
)
