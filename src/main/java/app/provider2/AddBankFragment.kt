/*
 * Lists the branches of a bank chosen earlier in the login flow and starts bank login for the
 * branch the user picks. When the view is created, it reads the chosen provider from the
 * activity-scoped LoginProcessViewModel and asks AddBankViewModel to load that provider's
 * branches. A single AddBankObserver handles both the loaded list and a selection. The host
 * activity supplies navigation, headers, tracking and login through FragmentStepActions, which the
 * listener and observer reach through this fragment's public fields.
 */
package app.provider2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.BottomSheetMenuFragment
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.model.ParcelableValue
import app.provider.ProviderModel
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.databinding.LoginprocessSignupAddbankGroupFragmentBinding

class AddBankFragment : KeyedFragment() {

    override fun onDestroyView() {
        // Clearing the store before the view goes drops AddBankViewModel and cancels its loading
        // coroutine, so a recreated view starts with a fresh view model.
        viewModelStore.clear()
        super.onDestroyView()
        // Nulled after super so the destroyed view hierarchy is not kept; every binding!!
        // elsewhere assumes a live view.
        binding = null
    }

    lateinit var fragmentStepActions: FragmentStepActions

    var channelSelector: BottomSheetMenuFragment? = null

    var providerName: String? = null

    var binding: LoginprocessSignupAddbankGroupFragmentBinding? = null

    val brileRaClickListener = AddBankClickListener(this, 0)
    val providerClickListener = AddBankClickListener(this, 1)

    lateinit var viewModel: AddBankViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentStepActions, or this cast throws on attach.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        args: Bundle?): View {
        return LoginprocessSignupAddbankGroupFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        fragmentStepActions.setSecureHeaderVisibility(true)
        fragmentStepActions.setHeaderVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[AddBankViewModel::class.java]
        val observer = AddBankObserver(this)
        // Both LiveData share one observer, which tells a list from a selection by its type.
        // Binding to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.providers.observe(viewLifecycleOwner, observer)
        viewModel.selectedProvider.observe(viewLifecycleOwner, observer)
        binding!!.let {
            it.header.root.visibility = View.GONE
            fragmentStepActions.setSecureHeaderVisibility(true)
            fragmentStepActions.setHeaderVisibility(true)
            it.rvProviders.layoutManager = LinearLayoutManager(context)
            it.rvProviders.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(resources.getDrawable(R.drawable.loginprocess_addbank_divider, null))
            })

            val vm = activity?.let { activity -> ViewModelProvider(activity)[LoginProcessViewModel::class.java] }
            // If the shared model holds no provider, nothing is loaded and the list stays empty.
            vm?.providerModel?.let { provider ->
                viewModel.getAvailableBranchProviders(provider)
                it.header.titleText.text = provider.name
                // The country code is kept here and passed as countryCode when a row is clicked.
                providerName = provider.countryCode
            }
        }
    }

    val bankSelectedOrigin: ParcelableValue?
        get() = arguments?.getString("EXTRA_BANK_SELECTED_ORIGIN")?.let {
            ParcelableValue.valueOf(it)
        }

    /**
     * Records the choice on the host first, then tracks it with the origin taken from the
     * arguments, advances the progress bar and finally launches login.
     */
    fun startBankLogin(provider: ProviderModel, channelId: String) {
        fragmentStepActions.selectProviderModel(provider, channelId)
        // value read but not used
        arguments?.getString("EXTRA_BANK_SELECTED_ORIGIN")
        fragmentStepActions.trackBankSelected(provider, channelId, bankSelectedOrigin)
        fragmentStepActions.onIncreaseProgressBar()
        fragmentStepActions.launchBankLogin(provider, channelId)
    }

    companion object {
        val NO_INDEX = 0
    }
}
