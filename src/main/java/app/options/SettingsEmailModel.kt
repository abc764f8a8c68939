/*
 * Immutable state for an email settings screen, holding addresses and flags that default to empty
 * or false.
 */
package app.options

import app.ui.ScreenState

data class SettingsEmailModel(
    val state: ScreenState,
    val resetEmailByDisconnecting: Boolean = false,
    val helpAdvance: Boolean = false,
    val email: String = "",
    val unverifiedEmail: String = "",
    val userHasPayment: Boolean = false)
