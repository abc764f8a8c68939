package account

import app.account.subtype.AccountsRepository
import app.lorsadex.AlvoLixViewModel

/**
 * The analysis tabs' check before they draw a chart: is there an account, among those of the
 * views the user selected, that the chart counts? context 1 is the savings capacity (accounts
 * included in savings), any other value the budget (accounts included in the budget). With no view
 * selected, every account is looked at.
 */
class HasPersonalizedAccounts(
    private val accountsRepository: AccountsRepository,
    private val alvoLixManager: AlvoLixViewModel,
) {
    operator fun invoke(context: Int): Boolean {
        val views = alvoLixManager.getFilteredViews()
        val ids = views.flatMap { it.cytaVo.accountIds }.toSet()
        return accountsRepository.getAllAccounts().any { account ->
            (views.isEmpty() || account.id in ids) &&
                (if (context == 1) account.includedInSavings == true else account.includedInBudget == true)
        }
    }
}
