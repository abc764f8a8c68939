/*
 * Currency code constants; EUR repeats Constants.PAYMENT_DEFAULT_CURRENCY as a separate value.
 */
package com.pelnenex.domain.constants

object Currency {
    const val EUR = "EUR"
}
