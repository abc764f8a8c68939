package app.accountselector

import app.account.model.BankAccount

/**
 * Passes each account to editAccount, one at a time, in list order.
 */
suspend fun AccountSelectorPresenter.saveAccounts(accounts: ArrayList<BankAccount>) {
    accounts.forEach {
        // The server takes the account as its info: the selector's flags are copied there first.
        it.originalAccountInfo.isIncludedInSavings = it.includedInSavings
        it.originalAccountInfo.isIncludedInBudget = it.includedInBudget
        editBankAccount.update(it)
    }
}
