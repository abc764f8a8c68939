/*
 * Turns callbacks from the popular-bank screen into actions on AddBankPopularFragment, reading the
 * fragment's view models, binding and navigator each time it is called instead of keeping copies.
 * For a selected provider it first records the provider, stamped with the fragment's selected
 * country code, in the step view model, then routes by row type. Grouped providers open the group
 * screen, providers not eligible to all channels go straight to onBankSelected, and the rest get a
 * bottom sheet for picking a redirect or embedded channel. Branches that touch fragment.binding
 * assert it non-null, so they must run while the fragment's view exists.
 */
package addbank

import android.view.View
import app.backpress.LoginProcessNavigator
import app.offers.OffersAdapter
import app.provider.ProviderModel
import app.bank.countryfilter.AddBankCountryFilterDialogFragment
import app.analytics.BottomSheetMenuItem
import app.analytics.UnavailableData
import app.launch.CommonHelpers
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.all.LoginProcessAddBankAllKey
import app.model.ParcelableValue

/**
 * The type fixed at construction decides how invoke reads its argument. 0 takes a View and opens
 * the country filter dialog. 1 shows the selected country once the list with its countries is
 * loaded. 2 binds offers to a new adapter. Any other type takes a selected provider.
 */
class AddBankResultHandler(private val fragment: AddBankPopularFragment, private val type: Int) :
        Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (type) {
            0 -> {
                val view = item as View
                // The dialog is shown through the child fragment manager, which ties it to this
                // fragment's lifecycle, and the tag lets it be looked up again by that name.
                AddBankCountryFilterDialogFragment(fragment.addBankAllViewModel.countries).show(fragment.childFragmentManager,
                        "AddBankCountryFilterDialog")

            }
            1 -> {
                val providers = item as ArrayList<*>?
                fragment.buildConfigInterface
                fragment.loadCountryFlag()
            }
            2 -> {
                // A null list or a detached fragment (no context) leaves the current adapter in
                // place; otherwise a fresh OffersAdapter replaces it, wired to the fragment's
                // search and provider click listeners.
                val offers = item as ArrayList<ProviderModel>?
                if (offers != null && fragment.context != null) {
                    fragment.binding!!.recyclerView.adapter = OffersAdapter(offers,
                            fragment.searchListener, fragment.providerClickListener)
                }
            }
            else -> {
                // A null provider is ignored entirely, with no step update and no navigation.
                val providerItem = item as ProviderModel?
                if (providerItem != null) {
                    if (fragment.activity != null && fragment.stepViewModel != null) {

                        // The step view model gets a copy carrying the fragment's selected country
                        // code (null when none is selected) together with the provider's default
                        // channel, while providerItem keeps its own code. This runs before any
                        // navigation and is skipped when the fragment has no activity or no step
                        // view model.
                        fragment.stepViewModel?.updateProviderModel(providerItem.copy(countryCode = fragment.selectedCountry?.code), providerItem.defaultChannelId)
                    }

                    // Only FI_ITEM and SEEALL_ITEM rows lead anywhere; any other row type ends
                    // here after the step update above.
                    when (providerItem.type) {
                        "FI_ITEM" -> {
                            // Providers with children go to the group screen. The Search
                            // destination is used when the search field has text, otherwise
                            // TopList.
                            if (providerItem.hasChildren) {
                                val navigator = fragment.fragmentStepActions.navigator
                                val textQuery = fragment.binding!!.searchView.textQuery
                                val destination = if (!textQuery.isNullOrEmpty()) ParcelableValue.Search
                                        else ParcelableValue.TopList
                                (navigator as LoginProcessNavigator).goToAddBankGroup(destination)
                            } else {
                                val selectedPRovider = providerItem.copy(countryCode = fragment.selectedCountry?.code)
                                // The copy is checked again, and one reporting children takes the
                                // same group route.
                                if (selectedPRovider.hasChildren) {
                                    val navigator = fragment.fragmentStepActions.navigator
                                    val textQuery = fragment.binding!!.searchView.textQuery
                                    val destination = if (!textQuery.isNullOrEmpty()) ParcelableValue.Search
                                            else ParcelableValue.TopList
                                    (navigator as LoginProcessNavigator).goToAddBankGroup(destination)
                                } else {
                                    // eligibleToAllChannels is set by
                                    // AddBankViewModel.updateSelectedItem from whether any bank
                                    // connection exists. A provider without it is selected at once
                                    // with its default channel.
                                    if (!selectedPRovider.eligibleToAllChannels) {
                                        fragment.onBankSelected(selectedPRovider,
                                                selectedPRovider.defaultChannelId)
                                    } else {
                                        // No sheet is shown while the fragment has no activity.
                                                                                fragment.activity?.supportFragmentManager?.let {
                                                // The sheet receives the provider's channelId, or an
                                                // empty string when that is null. Each option shows
                                                // its own unavailable message and, when tapped,
                                                // selects the provider with the id of its first
                                                // redirect or first embedded channel; if the
                                                // provider has no channel of that kind, the id
                                                // passed is null.
                                                CommonHelpers.showBottomSheetMenu(it,
                                                    selectedPRovider.channelId.orEmpty(),
                                                    fragment.getString(R.string.loginprocess_signup_addbank_select_channel),
                                                    listOf(
                                                            BottomSheetMenuItem(
                                                                R.string.loginprocess_signup_addbank_select_channel_redirect,
                                                                null,
                                                                data =
                                                                UnavailableData(
                                                                    R.color.secondarySystem,
                                                                    R.color.primarySystem,
                                                                    selectedPRovider.getRedirectUnavailableMessage()
                                                                )
                                                            ) { fragment.onBankSelected(selectedPRovider, selectedPRovider.channels.firstOrNull { it.isRedirect }?.id)
                                                            },
                                                            BottomSheetMenuItem(
                                                                R.string.loginprocess_signup_addbank_select_channel_embedded,
                                                                null,
                                                                data =
                                                                UnavailableData(
                                                                    R.color.secondarySystem,
                                                                    R.color.primarySystem,
                                                                    selectedPRovider.getUnavailableMessage()
                                                                )
                                                            ) { fragment.onBankSelected(selectedPRovider, selectedPRovider.channels.firstOrNull { it.isEmbedded }?.id)
                                                            }
                                                    )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        "SEEALL_ITEM" ->
                            (fragment.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(
                                    LoginProcessAddBankAllKey(
                                            LoginProcessAddBankAllKey::class.java.name))
                    }
                }
            }
        }
    }
}
