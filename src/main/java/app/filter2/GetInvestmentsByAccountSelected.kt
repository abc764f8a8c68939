package app.filter2

import account.AccountTypeFilter
import app.account.model.BankAccount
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
            removeIf { false }
        }
            .mapNotNull { it.id }
    )
}
