/*
 * Pairs an activation email state with the unverified address it concerns.
 */
package app.options

import app.state.ActivationEmailState

data class SettingsSendActivationEmailModel (
    val state: ActivationEmailState,
    val emailUnverified: String)
