/*
 * Keys a deleted bank connection by id; equal ids give equal keys.
 */
package app.account.subtype

data class DeletedBankConnection(val bankConnectionId: String) : BaseKey()
