package app.accounts.detail2

import android.os.Handler
import android.os.Looper
import app.account.model.AccountPeriod
import app.callbacks.AccountDetailsRefreshTask
import app.misc.AccountDetailActions
import app.misc.AccountDetailSections
import app.misc.AccountTabsBuilder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem

/**
 * Loads the requested account into the view model, builds the tab items for the current tab state,
 * publishes them as ItemsRefreshed, and then queues a refresh task on the main thread. All results
 * are shared through view model fields, which each call to load() overwrites.
 */
class AccountItemLoader(

  val viewModel: AccountDetailTabsViewModel,
  val request: AccountDetailsArgument
) {
  /**
   * Charge le compte demandé puis les éléments de l'onglet courant.
   */
 suspend fun load() {
  viewModel.account = viewModel.getAccountItems.getAccount(request.accountId()) as? AccountItem

  // A missing account, an account that is not an AccountItem, or a null tab state gives an empty
  // list.
  viewModel.tabItems = when (viewModel.currentTabState) {
    is Checkings -> viewModel.account?.let { AccountTabsBuilder.tabActions(it) } ?: emptyList()

    is Savings2 -> viewModel.account?.let {
      AccountDetailSections.buildSections(
        it,
        viewModel.tabList,
        viewModel.prefRepository
      )
    } ?: emptyList()

    is Loan2 -> viewModel.account?.let { AccountDetailActions.buildActions(it) } ?: emptyList()
    null -> emptyList()
  }

  viewModel.trackPeriodChange(AccountPeriod.ONE_WEEK)

  viewModel.liveState.value = ItemsRefreshed(viewModel.tabItems)
   val mainHandler = Handler(Looper.getMainLooper())
   // Posting to the main looper runs the refresh after the main thread's current work.
   mainHandler.post( AccountDetailsRefreshTask(viewModel, AccountDetailsRefreshTask.ACCOUNT_DETAIL_TAB))
}
}
