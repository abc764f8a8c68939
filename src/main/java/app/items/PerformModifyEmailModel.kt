/*
 * Immutable data holder carrying a Marker state, a password and a new email, with its own
 * toString.
 */
package app.items

import sentinels.Marker

data class PerformModifyEmailModel(
    val state: Marker,
    val password: String,
    val newEmail: String
) {
    override fun toString(): String =
        "SettingsPerformModifyEmailModel(state=$state, password=$password, newEmail=$newEmail)"
}
