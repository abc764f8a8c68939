/*
 * Names four payment states: submitted, executed, cancelled and rejected.
 */
package com.pelnenex.domain.order

enum class PaymentStatus {
    SUBMITTED,
    EXECUTED,
    CANCELLED,
    REJECTED
}
