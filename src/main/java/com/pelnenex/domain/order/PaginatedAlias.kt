package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

/**
 * Class representing a page of aliases
 *
 * @param aliases is the aliases resource
 * @param links are the links of the page
 * @param page represents pagination format
 */
data class PaginatedAlias(
        @SerializedName("aliases")
        var aliases: List<Alias>?,
        @SerializedName("_links")
        var links: Links,
        @SerializedName("_page")
        var page: Page
)
