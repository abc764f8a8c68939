/*
 * Opens one of three screens for the given account when invoked, chosen by index: account
 * settings, a transaction search limited to this account, or upcoming transactions. The last one
 * is gated by the UpcomingTransactions permission, and a premium dialog is shown instead when that
 * permission is missing. Each launch sets SINGLE_TOP and CLEAR_TOP, so an existing instance of the
 * target screen is reused and the screens above it are dropped.
 */
package app.accounts.detail2

import android.content.Intent
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import com.pelnenex.data.shared.client.permissions.Feature
import sentinels.DialogController
import sentinels.PremiumDialogType

/**
 * Classe permettant la navigation depuis la fiche d'un compte.
 */

class AccountDetailsNavigation(

  val activity: AccountDetailsActivity,
  val item: AccountItem,
  val index: Int

) : Function0<Unit> {

  override fun invoke() {
    when (index) {
      // Index 0 passes the account id under editAccountId to the settings screen.
      0 -> {
        val intent = Intent(activity, AccountSettingsActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent.putExtra("editAccountId", item.id)

        activity.startActivity(intent)
      }

      1 -> {
        // These criteria pre-filter the search to bank accounts of this account's type and id, and
        // the whole object travels as a single extra.
        val transactionSearchParams = TransactionSearchParams().apply {
          titleCriteria = AccountKind.BankAccount

          accountTypes = arrayListOf(item.type)

          accountId = item.id
        }

        val intent = Intent(activity, SearchActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent.putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", transactionSearchParams)

        activity.startActivity(intent)
      }

      else -> {
        // Without the permission nothing is launched, and analyticsHelper is cast to
        // DialogController to show the upcoming-transactions premium dialog.
        if (!activity.userRepository.hasPermission(Feature.UpcomingTransactions)) {
          (activity.analyticsHelper as DialogController).showPremiumDialog(PremiumDialogType.TOOLBOX_UPCOMING)
        }

        else {
          val intent = Intent(activity, UpcomingTransactionActivity::class.java)

          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

          intent.putExtra("editAccountId", item.id)

          activity.startActivity(intent)
        }
      }
    }
  }
}
