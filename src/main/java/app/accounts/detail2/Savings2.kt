/*
 * Savings account argument whose account id is its bank account id.
 */
package app.accounts.detail2

data class Savings2(val bankAccountId: String) : AccountDetailsArgument() {
  override fun accountId() = bankAccountId

  override fun toString(): String {
    return "Savings(bankAccountId=$bankAccountId)"
  }
}
