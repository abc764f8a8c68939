/*
 * Holds the id, name and optional provider id of a connection to renew.
 */
package app.settings.accounts

data class RenewAccountInfo(
    val id: String,
    val name: String,
    val providerId: String?
)
