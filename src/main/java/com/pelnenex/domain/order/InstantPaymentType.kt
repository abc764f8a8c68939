/*
 * Options for the instant_payment field, which Gson writes as constant names.
 */
package com.pelnenex.domain.order

enum class InstantPaymentType {
    EXPECTED,
    USER_CHOICE,
    NO
}
