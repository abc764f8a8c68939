package inclusion

import app.account.model.BankAccount
import app.account.subtype.AccountsRepository

/**
 * Checks that every account of every bank connection is included for the given context.
 */
 class AccountsInclusionChecker(private val accountsRepositoryInterface: AccountsRepository) {

    /**
     * No connections, or connections without accounts, count as included because all() is true on
     * empty input.
     */
    fun isIncluded(bankInclusionContext: BankInclusionContext): Boolean {

        return accountsRepositoryInterface.getBankConnections().all {
            it == null || it.bankAccounts.filterIsInstance<BankAccount>().all {
                when(bankInclusionContext) {
                    // A null inclusion flag counts as not included.
                    BankInclusionContext.SAVINGS_INCLUDED -> it.includedInSavings == true
                    BankInclusionContext.BUDGET_INCLUDED -> it.includedInBudget == true
                }

            }
        }
    }

}
