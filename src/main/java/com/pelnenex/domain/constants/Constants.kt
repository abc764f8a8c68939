/*
 * Shared payment and paging defaults; DEFAULT_PAGE starts at 1, not 0.
 */
package com.pelnenex.domain.constants

object Constants {
    const val PAYMENT_HEADER_LOCATION = "Location"
    const val PAYMENT_DEFAULT_CURRENCY = "EUR"
    const val DEFAULT_LIMIT = 300
    const val DEFAULT_PAGE = 1
}
