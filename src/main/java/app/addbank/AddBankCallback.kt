package app.addbank

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.BottomSheetMenuItem
import app.analytics.UnavailableData
import com.pelnenex.androlinxo.featurebase.R
import app.bank.countryfilter.AddBankCountryFilterDialogFragment
import listtype.ProviderListType
import app.bank.nav.LoginProcessViewModel
import app.backpress.LoginProcessNavigator
import app.offers.OffersAdapter
import app.provider.ProviderModel
import app.launch.CommonHelpers.Companion.showBottomSheetMenu

/**
 * One callback type serves several events; index picks the branch and p1's expected type depends
 * on it (0 list, 2 provider, else View).
 */
class AddBankCallback(val owner: BankFragment, val index: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (index) {
      0 -> {
        // A null list, or a fragment no longer attached to a context, leaves the current adapter
        // untouched.
        val list = p1 as ArrayList<ProviderModel>?
        if (list != null && owner.context != null) {
          owner.binding!!.recyclerView.adapter = OffersAdapter(
            list, owner.itemClickListener, owner.resourceProvider
          )
        }
      }
      1 -> {
        owner.buildConfigInterface
        owner.initialize()
      }
      2 -> {
        (p1 as ProviderModel?)?.let {
          owner.activity?.let { activity ->
            ViewModelProvider(activity)[LoginProcessViewModel::class.java]?.updateProviderModel(
              it.copy(countryCode = owner.selectedCountry?.code),
              it.displayName
            )
          }
          // Providers eligible to all channels skip dialogs; the history records Search when a
          // query is typed, else GlobalList.
          if (it.eligibleToAllChannels) {
            (owner.fragmentStepActions.navigator as LoginProcessNavigator).setHistory(if (owner.binding!!.searchView.textQuery?.isNotEmpty() == true) ProviderListType.Search else ProviderListType.GlobalList)
          } else {
            // The copy only swaps in the selected country code before eligibility and children are
            // checked again.
            val i = it.copy(countryCode = owner.selectedCountry?.code)
            if (i.eligibleToAllChannels) {
              (owner.fragmentStepActions.navigator as LoginProcessNavigator).setHistory(if (owner.binding!!.searchView.textQuery?.isNotEmpty() == true) ProviderListType.Search else ProviderListType.GlobalList)
            } else if (!i.hasChildren) {
              // A single-channel provider goes straight to its dialog, titled with its display
              // name.
              owner.showDialog(i, i.displayName())
            } else {
              // Providers with several channels let the user pick redirect or embedded first
              owner.activity?.supportFragmentManager?.also { fragmentManager ->
                owner.channelDialogKey = showBottomSheetMenu(fragmentManager, i.channelId, owner.getString(R.string.loginprocess_signup_addbank_select_channel), listOf(
                  BottomSheetMenuItem(R.string.loginprocess_signup_addbank_select_channel_redirect, null, UnavailableData(R.color.secondarySystem, R.color.primarySystem, i.getUnavailableMessage())) {
                    owner.showDialog(i, i.getUnavailableMessage())
                  },
                  BottomSheetMenuItem(R.string.loginprocess_signup_addbank_select_channel_embedded, null, UnavailableData(R.color.secondarySystem, R.color.primarySystem, i.redirectUnavailableMessage)) {
                    owner.showDialog(i, i.redirectUnavailableMessage)
                  }))
              }
            }
          }
        }
      }
      else -> {
        // Any other index requires a View argument; anything else throws ClassCastException.
        p1 as View
        // The dialog lists the countries already computed on the country filter state.
        val dialog = AddBankCountryFilterDialogFragment(owner.countryFilterState().countries)
        dialog.show(owner.childFragmentManager, "AddBankCountryFilterDialog")
      }
    }
  }
}
