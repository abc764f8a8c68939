/*
 * Sums account balances into a total. The accounts come either from per-type queries or, when no
 * types are given, from all accounts except loans. They are then optionally limited to a set of
 * view ids, and loan balances count as absolute values.
 */
package account

import app.account.model.BankAccount
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

class TotalBalanceCalculator(
    private val getBankAccountsByType: AccountTypeFilter, private val getBankAccounts: GetAccounts
) {

    private fun accountsImpliedInTotalBalance(
        accountTypes: List<AccountTypeV3>? = null,
        viewIds: List<String>? = null
    ): List<BankAccount> {

        // With types given, each type's results are appended in order without removing duplicates,
        // and an empty type list gives a total of 0.0. With null types, every account except LOAN
        // is used.
        return accountTypes?.let {
            accountTypes.fold(mutableListOf<BankAccount>()) { acc, item ->
                acc.apply {
                    addAll(getBankAccountsByType.getAccountsByType(item))
                }
            }.toList()

        } ?: run {
            getBankAccounts.getAccounts().filter { it.type != AccountTypeV3.LOAN }.toList()
        }
    }

    fun totalBalanceWithDefaults(accountTypes: List<AccountTypeV3>? = null,
                                 viewIds: List<String>? = null) = accountsImpliedInTotalBalance(accountTypes, viewIds).sumOf {
        // Accounts outside the given views add 0, while a null viewIds counts every account. For
        // example, 100 in view a and 50 in view b with viewIds [a] gives 100.
        val balance = if (viewIds?.contains(it.viewId) == true || viewIds == null) {
            getBalanceAmount(it)
        } else {
            0.0
        }
        return@sumOf balance
    }

    companion object {
        // Loans are shown with their absolute balance
        @JvmStatic
        fun getBalanceAmount(account: BankAccount): Double {
            val type = account.type
            var balanceValue = 0.0
            val balance = account.balance
            // A missing balance or amount gives 0.0. A loan of -2000 counts as 2000, while other
            // types keep their sign.
            if (type == AccountTypeV3.LOAN) {
                if (balance != null) {
                    val amount = balance.amount
                    if (amount != null) {
                        balanceValue = amount.amount
                    }
                }
                balanceValue = Math.abs(balanceValue)
            } else if (balance != null) {
                val amount = balance.amount
                if (amount != null) {
                    balanceValue = amount.amount
                }
            }
            return balanceValue
        }
    }
}
