/*
 * Wraps provider search results from JSON: the result list plus the _links and _page metadata.
 */
package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

data class ProviderSearchResultItem(
    @SerializedName("result")
    var result: List<ProviderSearch>,
    @SerializedName("_links")
    var links: Links,
    @SerializedName("_page")
    var page: Page
)
