/*
 * Checking-account detail argument whose account id is the bank account id; forecast flag and card
 * id optional.
 */
package app.accounts.detail2

data class Checkings(val bankAccountId: String,
                     val showForecast: Boolean = false,
                     val creditCardId: String? = null) : AccountDetailsArgument() {
    override fun accountId() = bankAccountId
}
