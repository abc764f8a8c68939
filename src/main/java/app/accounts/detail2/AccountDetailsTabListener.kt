package app.accounts.detail2

import com.google.android.material.tabs.TabLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment

class AccountDetailsTabListener(

  val fragment: AccountDetailsFragment

) : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab?) {

  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    val index = tab?.tag

    // Only tabs tagged with a ForecastDisplayType act. Switching type also shows the forecast's
    // loading row, and nothing happens if forecastTab is null.
    if (index != null && index is ForecastDisplayType) {
      val tab = fragment.viewModel.forecastTab

      tab?.displayType = index

      tab?.state?.value = TabUpdated(arrayListOf(ForecastLoadingItem(true)))
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {

  }
}
