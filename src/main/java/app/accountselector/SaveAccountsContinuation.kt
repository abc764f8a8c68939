package app.accountselector

import app.account.model.BankAccount

/**
 * Passes each account to editAccount, one at a time, in list order.
 */
suspend fun AccountSelectorPresenter.saveAccounts(accounts: ArrayList<BankAccount>) {
    accounts.forEach {
        editBankAccount.editAccount(it)
    }
}
