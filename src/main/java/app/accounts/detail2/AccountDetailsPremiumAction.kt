/*
 * Runs one of two premium upsell paths, chosen by index. Both paths record a VIEW_PREMIUM origin
 * for account details, open the in-app purchase screen and send a wealth tracking label. Index 0
 * always sends the line chart label, while index 1 picks the label from the selected tab. Any
 * other index does none of this and only returns the view model's period.
 */
package app.accounts.detail2

import android.content.Intent
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity

/**
 * Class permettant d'envoyer un "view premium".
 */

class AccountDetailsPremiumAction(

  val fragment: AccountDetailsFragment,
  val index: Int

) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (index) {
      0 -> {
        fragment.saveTrackingOrigin.write(
          TrackingEvent.VIEW_PREMIUM,
          EventCategory.ACCOUNT_DETAILS
        )

        fragment.startActivity(
          Intent(
            fragment.requireContext(),
            InAppActivity::class.java
          )
        )

        val viewModel = fragment.viewModel

        viewModel.trackWealthView(viewModel.res.getString(R.string.wealth_tracking_premium_line_chart))

        Unit
      }

      1 -> {
        fragment.saveTrackingOrigin.write(
          TrackingEvent.VIEW_PREMIUM,
          EventCategory.ACCOUNT_DETAILS
        )

        fragment.startActivity(
          Intent(
            fragment.requireContext(),
            InAppActivity::class.java
          )
        )

        val viewModel = fragment.viewModel

        // Uses the tab whose tabType equals selectedTabIndex, or else the first tab; if
        // tabsInfoModel is empty, first() throws.
        val tabIndex = viewModel.tabsInfoModel.firstOrNull { it.tabType == viewModel.selectedTabIndex }?.tabType
          ?: viewModel.tabsInfoModel.first().tabType

        viewModel.trackWealthView(
          when (tabIndex) {
            5 -> viewModel.res.getString(R.string.wealth_tracking_premium_allocations)
            4 -> viewModel.res.getString(R.string.wealth_tracking_premium_availability)
            3 -> viewModel.res.getString(R.string.wealth_tracking_premium_account_details)
            else -> viewModel.res.getString(R.string.wealth_tracking_premium_unknown)
          }
        )

        Unit
      }

      else -> fragment.viewModel.period
    }
  }
}
