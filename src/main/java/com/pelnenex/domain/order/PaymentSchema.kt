/*
 * Names the three payment schema values: SEPA, FPS and ALIAS.
 */
package com.pelnenex.domain.order

enum class PaymentSchema {
    SEPA,
    FPS,
    ALIAS
}
