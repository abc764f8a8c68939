/*
 * Details state reporting a missing recurring transaction with a message.
 */
package app.accounts.detail2

data class RecurringTransactionNotFound(val message: String) : DetailsState()
