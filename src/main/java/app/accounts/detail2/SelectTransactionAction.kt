/*
 * Looks up a transaction by id in the selected tab's cached loader and posts it as an updated item
 * at the given position, or posts an ApiException when it cannot be found. The loader type is
 * chosen by tab index, and the lookup is lazy, so it runs only when the selected tab index is
 * outside 1 to 6.
 */
package app.accounts.detail2

import app.banking.cards.TransactionCardItem
import app.forecast.AccountDetailTransactionLoader
import app.forecast.AccountTransactionLoader
import app.http.HttpException2

internal class SelectTransactionAction(
    private val viewModel: AccountDetailTabsViewModel,
    private val itemId: String,
    private val position: Int
) {
    suspend fun execute() {
        // Evaluated at most once, on the first read; each branch goes from accountId to that
        // account's transactions to the first one with a matching id, giving null at any missing
        // step.
        val transactionResource by lazy {
            when (viewModel.selectedTabIndex) {
                // Tab 0 holds the balance tab's AccountTransactionLoader. Other tabs reaching here
                // (the card tabs) hold an AccountDetailTransactionLoader.
                0 -> {
                    // A tab whose cache entry holds another type gives null here, which ends up as
                    // the error state.
                    val provider = viewModel.tabCache[viewModel.selectedTabIndex] as? AccountTransactionLoader
                    provider?.let { p ->
                        p.accountId?.let { accountId ->
                            p.getTransactions.getTransactionsByContext(accountId)?.let { resource ->
                                resource.transactions?.find { it.id == itemId }?.let { tx ->
                                    TransactionCardItem(
                                        tx,
                                        p.summaryProvider.findCategory(tx.categoryId))
                                }
                            }
                        }
                    }
                }
                else -> {
                    val provider = viewModel.tabCache[viewModel.selectedTabIndex] as? AccountDetailTransactionLoader
                    provider?.let { p ->
                        p.accountId?.let { accountId ->
                            p.getTransactions.getTransactionsByContext(accountId)?.let { resource ->
                                resource.transactions?.find { it.id == itemId }?.let { tx ->
                                    TransactionCardItem(
                                        tx,
                                        p.summaryProvider.findCategory(tx.categoryId))
                                }
                            }
                        }
                    }
                }
            }
        }
        // Tabs 1 to 6 have no transaction list to select from
        if (viewModel.selectedTabIndex !in 1..6) {
            if (transactionResource != null) {
                // The !! is needed because a delegated local cannot be smart-cast after the null
                // check.
                viewModel.liveState.value = (ItemUpdated(position, transactionResource!!))
            } else {
                // A missing transaction is reported as an ApiException wrapping an HttpException2
                // with code 0.
                viewModel.liveState.value = (ApiException(HttpException2(0, "")))
            }
        }
    }
}
