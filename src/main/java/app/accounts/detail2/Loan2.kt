/*
 * Loan detail argument; its string form reads Loan, not Loan2.
 */
package app.accounts.detail2

data class Loan2(val bankAccountId: String) : AccountDetailsArgument() {
    override fun accountId() = bankAccountId

    override fun toString() = "Loan(bankAccountId=$bankAccountId)"
}
