/*
 * Outcome of a logout; displayPopupViolation defaults to false.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

data class LogoutResult(
    val success: Boolean,
    val displayPopupViolation: Boolean = false,
)
