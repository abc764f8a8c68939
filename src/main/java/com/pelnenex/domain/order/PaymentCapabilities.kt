/*
 * Names four payment kinds: single, single instant, standing orders and batch.
 */
package com.pelnenex.domain.order

enum class PaymentCapabilities {
    SINGLE_PAYMENT,
    SINGLE_INSTANT_PAYMENT,
    STANDING_ORDERS,
    BATCH_PAYMENTS,
}
