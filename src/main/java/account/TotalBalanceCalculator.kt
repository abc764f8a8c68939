package account

import app.account.calc.MiscUtils
import app.account.model.BankAccount
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

class TotalBalanceCalculator(
    private val getBankAccountsByType: AccountTypeFilter, private val getBankAccounts: GetAccounts
) {

    private fun accountsImpliedInTotalBalance(
        accountTypes: List<AccountTypeV3>? = null,
        viewIds: List<String>? = null
    ): List<BankAccount> {

        // Duplicate types add their accounts twice, and an empty list totals zero. Loans count
        // only if LOAN is listed.
        return accountTypes?.let {
            accountTypes.fold(mutableListOf()) { acc, item ->
                acc.apply {
                    addAll(getBankAccountsByType.getAccountsByType(item))
                }
            }.toList()

        } ?: run {
            // With no types given, every account except LOAN counts.
            getBankAccounts.getAll().filter { it.type != AccountTypeV3.LOAN }.toList()
        }
    }

    fun totalBalanceWithDefaults(accountTypes: List<AccountTypeV3>? = null,
                                 viewIds: List<String>? = null) = accountsImpliedInTotalBalance(accountTypes, viewIds).sumOf {
        // A null viewIds counts every account. Otherwise accounts outside the list add 0.0.
        val balance = if (viewIds?.contains(it.viewId) == true || viewIds == null) {
            MiscUtils.getBalanceAmount(it)
        } else {
            0.0
        }
        return@sumOf balance
    }
}
