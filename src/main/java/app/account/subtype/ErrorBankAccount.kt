/*
 * Keys an errored bank account by its id, which may be null.
 */
package app.account.subtype

data class ErrorBankAccount(val bankAccountId: String?) : BaseKey()
