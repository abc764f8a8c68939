package inclusion

import app.account.subtype.AccountsRepositoryInterface

/**
 * Checks that every account of every bank connection is included for the given context.
 */
 class AccountsInclusionChecker(private val accountsRepositoryInterface: AccountsRepositoryInterface) {

    /**
     * Returns false when no connection list is loaded. An empty list, or connections without
     * accounts, counts as included because all() is true on empty input.
     */
    fun isIncluded(bankInclusionContext: BankInclusionContext): Boolean {

        if (accountsRepositoryInterface.bankConnections == null) {
            return false
        }

        return accountsRepositoryInterface.bankConnections?.all {
            it.bankAccounts.all {
                when(bankInclusionContext) {
                    // A null inclusion flag counts as not included.
                    BankInclusionContext.SAVINGS_INCLUDED -> it.includedInSavings == true
                    BankInclusionContext.BUDGET_INCLUDED -> it.includedInBudget == true
                }

            }
        } ?: true
    }

}
