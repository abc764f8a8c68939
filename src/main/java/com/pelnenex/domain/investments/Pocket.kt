package com.pelnenex.domain.investments

import java.util.Date

/**
 * A part of an investment with its own withdrawal condition.
 */
data class Pocket(
    val id: String,
    val label: String,
    val amount: Amount,
    val quantity: Double?,
    val availabilityDate: Date?,
    val condition: PocketCondition
)
