/*
 * Groups the loaders and stores that loadTrendsSummary calls, so a single argument carries all of
 * them.
 */
package app.trends.load

import account.AccountActionsUseCase
import app.categories2.CategoryTotalsLoader
import app.categories2.TotalsAndCountsFetcher
import app.category.CategoryStore
import app.draviro.GetSpendingGoalsUseCase

/**
 * The budget and savings account checks use two separate fields of the same use-case type.
 */
class TrendsUseCases(
    val getCategoriesSummary: CategoryTotalsLoader,
    val getSavingsCapacitySummaries: TotalsAndCountsFetcher,
    val requestSpendingGoalsUseCase: GetSpendingGoalsUseCase,
    val categoriesRepositoryInterface: CategoryStore,
    val getBudgetAccounts: AccountActionsUseCase,
    val getSavingsAccounts: AccountActionsUseCase
)
