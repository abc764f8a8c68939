/*
 * Shows the assets of one allocation category for a bank account. Both ids come from navigation
 * arguments. The fragment inflates its layout by hand into a ListBinding and observes AssetState
 * from a view model scoped to this fragment. Once the view is started it asks the view model to
 * load data, and redraws whenever the state changes. A change to the "StealthMode" preference
 * redraws the list and refreshes the data. Tapping an asset with a code opens its fund page in a
 * web view and records the click. The preference listener is registered in onViewCreated and
 * removed in onDestroyView.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account4.FragmentInjector
import app.accounts.detail2.AccountActivityAction
import app.binding.ListBinding
import app.injection.InjectingViewModelFactory
import app.launch.AppUtils
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.AllocationAssetAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import observers.SharedPreferencesStore

class AccountAllocationDetailsAssetFragment : Fragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Cast to SharedPreferencesStore when registering and unregistering, so the injected instance
     * must be of that type or a ClassCastException follows.
     */
    @Inject
    lateinit var prefRepository: Observer

    /**
     * Set only between onCreateView and onDestroyView and null outside that window.
     */
    private var binding: ListBinding? = null
    private lateinit var activityAction: AccountActivityAction
    private lateinit var accountAllocationDetailsAssetViewModel: AccountAllocationDetailsAssetViewModel
    /**
     * A new adapter is built on each Loaded state, and the field is dropped with the view.
     */
    private var adapter: AllocationAssetAdapter? = null

    /**
     * bankAccountId may be null and is checked before loading. assetCategory is used both for
     * loading and for refreshing.
     */
    private val args: AccountAllocationDetailsAssetFragmentArgs by navArgs()
    
    companion object {
        // Sent to the click tracker to name the tab a tap came from.
        private const val ORIGIN_TAB = "Allocations"
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so prefRepository is set before any lifecycle
        // callback that uses it. The cast requires the host to implement AccountActivityAction.
        FragmentInjector.inject(this)
        activityAction = context as AccountActivityAction
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
                com.pelnenex.androlinxo.featurebase.R.layout.account_details_asset_allocation, container, false
        )

        val allocationHeaderTextView =
            ViewBindings.findChildViewById<TextView>(view, com.pelnenex.androlinxo.featurebase.R.id.allocationHeaderTextView)
        // Each required child is looked up by id. A missing one fails at once with its resource
        // name instead of failing later with an anonymous null.
        if (allocationHeaderTextView == null) {
                val missingId = view.resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.allocationHeaderTextView) 
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                
                        }

                    val allocationRecyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(view, com.pelnenex.androlinxo.featurebase.R.id.allocationRecyclerView)
                            if (allocationRecyclerView == null) {
                val missingId = view.resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.allocationRecyclerView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val loaderProgressBar =
                ViewBindings.findChildViewById<ProgressBar>(view, com.pelnenex.androlinxo.featurebase.R.id.loaderProgressBar)
                    if (loaderProgressBar == null) {
                val missingId = view.resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.loaderProgressBar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The root of the layout must be a ConstraintLayout, or this cast throws.
            this.binding = ListBinding(
                view as androidx.constraintlayout.widget.ConstraintLayout,
                allocationHeaderTextView,
                allocationRecyclerView,
                loaderProgressBar
            )
                    return view
            
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (prefRepository as SharedPreferencesStore).unregister(this)
        // The view model is told to clear on each view teardown, even though it is kept in the
        // fragment's own store.
        accountAllocationDetailsAssetViewModel.viewModelCleared()
        binding = null
        adapter = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the stealth-mode key matters. Existing rows are redrawn first, then the same
        // category is reloaded.
        if (key == "StealthMode") {
            adapter?.notifyDataSetChanged()
            accountAllocationDetailsAssetViewModel.refreshScreen(args.assetCategory)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelProvider = ViewModelProvider(viewModelStore, InjectingViewModelFactory())
        accountAllocationDetailsAssetViewModel =
            viewModelProvider[AccountAllocationDetailsAssetViewModel::class.java]
        val binding = this.binding
        if (binding != null) {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // The non-null binding is captured so each callback draws into the view that existed
            // when it was registered.
            accountAllocationDetailsAssetViewModel.observableState.observe(
                viewLifecycleOwner
            ) { state: AssetState -> onAssetStateChanged(binding, state) }
        }
        (prefRepository as SharedPreferencesStore).register(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading waits until the view reaches STARTED. With no account id, the host activity
            // is finished and nothing is loaded.
            viewLifecycleOwner.whenStarted {
                val article = args.bankAccountId ?: kotlin.run {
                    activity?.finish()
                    return@whenStarted
                }

                accountAllocationDetailsAssetViewModel.loadData(
                    args.assetCategory,
                    article
                )
            }
        }
    }

    private fun onAssetStateChanged(
        listBinding: ListBinding,
        state: AssetState
    ) {
        when (state) {
            // Only the spinner shows while loading. The header and list stay hidden until Loaded
            // arrives.
            AssetState.Loading -> {
                listBinding.progressBar.visibility = View.VISIBLE
                listBinding.headerTextView.visibility = View.GONE
                listBinding.recyclerView.visibility = View.GONE
            }
            is AssetState.MenuUpdated -> {
                (activityAction as AccountDetailsActivity).renderState(state.data)
            }
            is AssetState.Loaded -> {
                listBinding.progressBar.visibility = View.GONE
                listBinding.headerTextView.visibility = View.VISIBLE
                listBinding.recyclerView.visibility = View.VISIBLE
                // Each Loaded state replaces the adapter and layout manager, so the list is
                // rebuilt from state.items rather than updated in place.
                adapter =
                    AllocationAssetAdapter { item: WealthMainInfoItem ->
                        openFundDetailsWebView(
                            item
                        )
                    }
                adapter!!.setItems(state.items)
                listBinding.recyclerView.adapter = adapter
                listBinding.recyclerView.layoutManager =
                    LinearLayoutManager(context)
            }
            // No asset of the category: the loader stops and no list is shown.
            AssetState.Empty -> listBinding.progressBar.visibility = View.GONE
            // Cleared leaves the views as they are.
            AssetState.Cleared -> Unit
        }
    }

    private fun openFundDetailsWebView(item: WealthMainInfoItem) {
        val code = item.code
        // Assets without a code do nothing on tap, and no click is tracked for them.
        if (code != null) {
            // The fund page address is the code placed between a fixed prefix and a fixed query
            // string.
            val url = CommonUtils.concat3(
                "https://iframes.opcvm360.com/fund/",
                code,
                "?iframekey=YOUR_IFRAME_KEY&styleurl=https:%2F%2Fservices.opcvm360.com%2Fstatic%2Fcss%2Fiframes%2Fpartner.css"
            )
            val title =
                getString(com.pelnenex.androlinxo.featurebase.R.string.saving_detail_investments_main_info_detail_web_view_title)
            // The page opens with an empty map, a null argument, and the localized title.
            AppUtils.launchUrl(
                requireContext(),
                emptyMap(),
                url,
                null,
                title
            )
            // Tracking runs only after the launch call, and only for assets that have a code.
            accountAllocationDetailsAssetViewModel.allocationDetailAssetClickTracker(ORIGIN_TAB)
        }
    }

}
