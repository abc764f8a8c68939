/*
 * Mutable data holder pairing an AppUtils state with an emailChangePassword flag, which defaults
 * to false.
 */
package app.items

import app.launch.AppUtils

data class ChangeEmailModel(
    var state: AppUtils,
    var emailChangePassword: Boolean = false
) {
    override fun toString(): String =
        "SettingsChangeEmailModel(state=$state, emailChangePassword=$emailChangePassword)"
}
