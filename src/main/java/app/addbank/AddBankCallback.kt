/*
 * Dispatches one of several bank-screen callbacks by the index fixed at construction, and casts
 * the untyped argument to what that index expects. Index 0 puts a provider list into the recycler,
 * index 2 handles a chosen provider, and any other index opens the country filter dialog. For a
 * chosen provider, a copy stamped with the selected country decides the next step: the group
 * screen, a direct login on the default channel, or a channel menu.
 */
package app.addbank

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.BottomSheetMenuItem
import app.analytics.UnavailableData
import com.pelnenex.androlinxo.featurebase.R
import app.bank.countryfilter.AddBankCountryFilterDialogFragment
import app.model.ParcelableValue
import app.bank.nav.LoginProcessViewModel
import app.backpress.LoginProcessNavigator
import app.offers.OffersAdapter
import app.provider.ProviderModel
import app.launch.CommonHelpers.Companion.showBottomSheetMenu

class AddBankCallback(val owner: BankFragment, val index: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (index) {
      0 -> {
        val list = p1 as ArrayList<ProviderModel>?
        if (list != null && owner.context != null) {
          // The adapter's item listener gets index 1 and its other listener index 0;
          // AddBankClickListener treats 0 as navigation and any other value as a row tap.
          owner.binding!!.recyclerView.adapter = OffersAdapter(
            list, AddBankClickListener(owner, 1), AddBankClickListener(owner, 0)
          )
        }
      }
      2 -> {
        (p1 as ProviderModel?)?.let {
          // Without an activity the update to the activity-scoped view model is skipped, but the
          // navigation below still runs.
          owner.activity?.let { activity ->
            ViewModelProvider(activity)[LoginProcessViewModel::class.java]?.updateProviderModel(
              it.copy(countryCode = owner.selectedCountry?.code),
              it.defaultChannelId
            )
          }
          val i = it.copy(countryCode = owner.selectedCountry?.code)
          if (i.hasChildren) {
            // A provider with children opens the group screen, from the search or the global list.
            (owner.fragmentStepActions.navigator as LoginProcessNavigator).goToAddBankGroup(
              if (owner.binding!!.searchView.textQuery?.isNotEmpty() == true) ParcelableValue.Search else ParcelableValue.GlobalList)
          } else if (!i.eligibleToAllChannels) {
            // A single-channel provider goes straight to the bank login on its default channel.
            owner.selectBank(i, i.defaultChannelId)
          } else {
            // Providers with several channels let the user pick redirect or embedded first; each
            // option carries its own unavailability message.
            owner.activity?.supportFragmentManager?.also { fragmentManager ->
              owner.analytics = showBottomSheetMenu(fragmentManager, i.displayName, owner.getString(R.string.loginprocess_signup_addbank_select_channel), listOf(
                BottomSheetMenuItem(R.string.loginprocess_signup_addbank_select_channel_redirect, null, UnavailableData(R.color.secondarySystem, R.color.primarySystem, i.getRedirectUnavailableMessage()), SheetOptionClickListener(owner, i, 0)),
                BottomSheetMenuItem(R.string.loginprocess_signup_addbank_select_channel_embedded, null, UnavailableData(R.color.secondarySystem, R.color.primarySystem, i.getUnavailableMessage()), SheetOptionClickListener(owner, i, 1))))
            }
          }
        }
      }
      else -> {
        // Index 1 and any index other than 0 and 2 land here, and a null or non-View argument
        // makes this cast throw.
        p1 as View
        // The dialog receives the country list the view model holds at this moment, which
        // CountryFilterLoader fills.
        val dialog = AddBankCountryFilterDialogFragment(owner.viewModel.countries)
        dialog.show(owner.childFragmentManager, "AddBankCountryFilterDialog")
      }
    }
  }
}
