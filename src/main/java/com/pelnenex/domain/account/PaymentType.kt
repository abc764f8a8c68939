package com.pelnenex.domain.account

/**
 * The different types of payment
 */
enum class PaymentType(val label: String) {
    SINGLE("Single"),
    INSTANT("Instant"),
    DEFERRED("Deferred"),
    RECURRENT("Recurrent"),
    /**
     * This label is upper-case, unlike the other labels.
     */
    BATCH("BATCH")
}
