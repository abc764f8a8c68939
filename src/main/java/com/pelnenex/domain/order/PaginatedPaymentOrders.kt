package com.pelnenex.domain.order

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.page.Links
import com.pelnenex.domain.page.Page

/**
 * Class representing paginated payment orders
 *
 * @param orderSepas is payment orders resources
 * @param links are the links of the page
 * @param page represents pagination format
 */
data class PaginatedPaymentOrders(
        @SerializedName("orders")
        var orderSepas: List<PaymentOrder>,
        @SerializedName("_links")
        var links: Links,
        @SerializedName("_page")
        var page: Page
)
