/*
 * Keys an updated bank account by its id, which may be null.
 */
package app.account.subtype

data class UpdatedBankAccount(val bankAccountId: String?) : BaseKey()
