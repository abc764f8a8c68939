/*
 * Wraps one page of balance history entries together with its navigation links and page data, read
 * from the balance_history, _links and _page JSON keys.
 */
package com.pelnenex.domain.account.history

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

data class PaginatedAccountBalanceHistoryWebService(
    @SerializedName("balance_history")
    val balanceHistory: List<AccountBalanceHistoryWebService>? = null,
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_page")
    val page: Page
)
