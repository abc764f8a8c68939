/*
 * Keys a newly added bank connection by id; equal ids compare equal.
 */
package app.account.subtype

data class NewAddedBankConnection(val bankConnectionId: String) : BaseKey()
