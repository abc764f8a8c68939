/*
 * Keys a deleted bank account by its id, which may be null.
 */
package app.account.subtype

data class DeletedBankAccount(val bankAccountId: String?) : BaseKey()
