/*
 * Reacts to both LiveData of AddBankViewModel, and the runtime type of the value decides the path.
 * A provider list becomes the RecyclerView adapter. A selected provider is first written, with its
 * default channel, to the activity-scoped LoginProcessViewModel. It then leads to the group
 * screen, a direct bank login, or a sheet where the user picks a redirect or embedded channel.
 */
package app.provider2

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.BottomSheetMenuItem
import app.analytics.UnavailableData
import app.backpress.LoginProcessNavigator
import app.bank.nav.LoginProcessViewModel
import app.launch.CommonHelpers
import app.offers.OffersAdapter
import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.R

class AddBankObserver(private val fragment: AddBankFragment)
    : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value is ignored. Generic types are erased at runtime, so the list check below
        // accepts any ArrayList.
        value?.let { objects ->
            (objects as? ArrayList<ProviderModel>)?.let {
                // Without a context the fragment is detached, so the adapter is left unchanged.
                if (fragment.context != null) {
                    fragment.binding!!.rvProviders.adapter = OffersAdapter(
                        it,
                        fragment.providerClickListener,
                        fragment.brileRaClickListener
                    )
                }
                // Returning here keeps a list from also being tested as a single provider.
                return
            }
            (objects as? ProviderModel)?.let { providerModel ->
                fragment.activity?.let { ViewModelProvider(it)[LoginProcessViewModel::class.java] }
                    ?.updateProviderModel(providerModel, providerModel.defaultChannelId)
                // Other types, such as the SUGGEST_BANK entry, stop after the shared model update
                // above.
                if (providerModel.type == "FI_ITEM" ||
                    providerModel.type == "FI_BRANCH_ITEM"
                ) {
                    // A provider with children opens the group screen again and passes on the same
                    // origin.
                    if (providerModel.hasChildren) {
                        (fragment.fragmentStepActions.navigator as LoginProcessNavigator).goToAddBankGroup(
                            fragment.bankSelectedOrigin)
                    } else {
                        if (!providerModel.eligibleToAllChannels) {
                            // A provider not eligible for all channels starts login at once with
                            // its default channel.
                            fragment.startBankLogin(providerModel, providerModel.defaultChannelId)
                        } else {
                            // If the activity is gone, no sheet is shown and channelSelector keeps
                            // its old value.
                            fragment.activity?.supportFragmentManager?.let {
                                fragment.channelSelector = CommonHelpers.showBottomSheetMenu(
                                    it,
                                    providerModel.displayName,
                                    fragment.getString(R.string.loginprocess_signup_addbank_select_channel),
                                    listOf(
                                        BottomSheetMenuItem(
                                            title = R.string.loginprocess_signup_addbank_select_channel_redirect,
                                            icon = null,
                                            data = UnavailableData(
                                                R.color.secondarySystem, R.color.primarySystem, providerModel.getRedirectUnavailableMessage()),
                                            listener = View.OnClickListener {
                                                // Uses the id of the first redirect channel, or an
                                                // empty string when there is none.
                                                fragment.startBankLogin(
                                                    providerModel,
                                                    providerModel.channels.firstOrNull { it.isRedirect }?.id.orEmpty()
                                                )
                                            }),
                                        BottomSheetMenuItem(
                                            title = R.string.loginprocess_signup_addbank_select_channel_embedded,
                                            icon = null,
                                            data = UnavailableData(
                                                R.color.secondarySystem, R.color.primarySystem, providerModel.getUnavailableMessage()),
                                            listener = View.OnClickListener {
                                                // Same rule as the redirect item, but with the first
                                                // embedded channel.
                                                fragment.startBankLogin(
                                                    providerModel,
                                                    providerModel.channels.firstOrNull { it.isEmbedded }?.id.orEmpty()
                                                )
                                            })
                                    ))
                            }
                        }
                    }
                }
            }
        }
    }
}
