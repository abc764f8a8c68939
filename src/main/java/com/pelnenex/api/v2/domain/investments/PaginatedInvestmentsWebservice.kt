/*
 * Gson target for one page of investments: the item list plus the "_links" and "_page" metadata.
 */
package com.pelnenex.api.v2.domain.investments

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

/**
 * Every field defaults to null, so a missing key stays null.
 */
data class PaginatedInvestmentsWebservice(
        @SerializedName("investments")
        val investmentsWebservice : List<InvestmentWebService>? = null,
        @SerializedName("_links")
        val links: Links? = null,
        @SerializedName("_page")
        val page: Page? = null
)
