/*
 * Keys an updated bank connection by id; equal ids give equal keys.
 */
package app.account.subtype

data class UpdatedBankConnection(val bankConnectionId: String) : BaseKey()
