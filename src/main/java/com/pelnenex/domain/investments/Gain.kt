/*
 * Holds a gain as an Amount and a percentage, and either one may be null.
 */
package com.pelnenex.domain.investments

data class Gain(
    val amount: Amount?,
    val percent: Double?,
)
