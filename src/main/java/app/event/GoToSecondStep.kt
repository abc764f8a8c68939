/*
 * Carries a bank connection's name and its bank accounts as an event, with value equality: two
 * instances with equal names and equal account lists compare and hash the same.
 */
package app.event

import app.account.model.BankAccount

class GoToSecondStep(
        val bankConnectionName: String,
        val bankAccounts: List<BankAccount>
) : EventBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GoToSecondStep) {
            return false
        }

        if (bankConnectionName != other.bankConnectionName) {
            return false
        }
        if (bankAccounts != other.bankAccounts) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The field hashes combine as 31 * name + accounts, so hashes of 1 and 2 give 33.
        var result = bankConnectionName.hashCode()
        result = 31 * result + bankAccounts.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoToSecondStep(bankConnectionName=" +
                bankConnectionName +
                ", bankAccounts=" +
                bankAccounts +
                ")"
    }
}
