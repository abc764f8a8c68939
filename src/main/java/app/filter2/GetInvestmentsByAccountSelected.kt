package app.filter2

import account.AccountTypeFilter
import app.account.model.BankAccount
import app.user.settings.UserSession
import app.investments.InvestmentRepository
import user.UserRepository
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

class GetInvestmentsByAccountSelected(
    private val bankAccountUseCase: AccountTypeFilter,
    private val wealthRepository: InvestmentRepository,
    private val userRepository: UserRepository,
) {

    /**
     * Filters by the ids of SAVINGS accounts that have a non-blank connection name. The list may
     * be empty; accounts without an id are left out.
     */
    operator fun invoke() = wealthRepository.filterByAccountIds(
        accountIds = ArrayList<BankAccount>().apply {
            addAll(
                bankAccountUseCase.getAccountsByType(AccountTypeV3.SAVINGS)
                    .filter { !it.bankConnectionName.isNullOrBlank() }
            )
            // Less the accounts the user left out of the analyses (financial assets settings).
            removeIf { (it.id ?: "") in excludedAccountIds() }
        }
            .mapNotNull { it.id }
    )

    /** The ids FinancialAssetsSettingsViewModel stores, comma-separated, in a user property. */
    private fun excludedAccountIds(): List<String> =
        (userRepository as UserSession).properties.getProperty("accounts.not.included.in.wealth.investments.analyses.string")
            .orEmpty().split(",").filter { it.isNotBlank() }
}
