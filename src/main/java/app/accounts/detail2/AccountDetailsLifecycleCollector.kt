package app.accounts.detail2

import app.lifecycle.runWithLifecycle
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment

class AccountDetailsLifecycleCollector(

  val fragment: AccountDetailsFragment

) {

  suspend fun collect() {
    fragment.viewLifecycleOwner.runWithLifecycle {
      // Continues only when no state exists yet, or the state is READY but rowsAdapter is missing;
      // otherwise returns.
      if (fragment.viewModel.liveState.value != null &&
        (fragment.viewModel.liveState.value == AccountDetailsLoadingState.READY && fragment.rowsAdapter == null).not()
      ) {
        return@runWithLifecycle
      }

      // Without a valid argument the activity finishes.
      fragment.arguments?.let { argument ->
        val arg = argument.getSerializable("ARGUMENT_ACCOUNT_DETAILS")

        arg as? AccountDetailsArgument
      }?.let {
        fragment.viewModel.upcomingTabState = it
      } ?: fragment.activity?.let {
        it.finish()
      }
    }
  }
}
