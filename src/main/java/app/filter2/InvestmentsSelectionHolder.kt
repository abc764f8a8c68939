/*
 * Holds a user repository, an account type filter and the investments-by-account query, with no
 * methods of its own.
 */
package app.filter2

import account.AccountTypeFilter
import user.UserRepository

class InvestmentsSelectionHolder(
    private val userRepository: UserRepository,
    private val bankAccountUseCase: AccountTypeFilter,
    private val getInvestmentsByAccountSelected: GetInvestmentsByAccountSelected,
) {

}
