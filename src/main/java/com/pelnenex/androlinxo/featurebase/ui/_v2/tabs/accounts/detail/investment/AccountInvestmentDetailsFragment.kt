/*
 * Shows an account's investment items as a list inside its host activity, driven by the states
 * that AccountInvestmentDetailsViewModel emits. onViewCreated gets the view model, observes its
 * state, registers for preference changes and asks for data with the navigation arguments;
 * handleState then decides which of the progress bar, empty view or list is visible. A change of
 * the "StealthMode" preference refreshes the header and redraws the current adapter. Clicks on an
 * item with a code open a web page, and clicks on the premium entry open InAppActivity; both are
 * reported through the view model's trackers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import app.accounts.detail2.AccountActivityAction
import app.accounts.detail2.AccountDetailsHeaderState
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.WealthAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import app.account4.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import androidx.lifecycle.whenStarted
import observers.SharedPreferencesStore
import app.dialog.ResourceProvider
import app.tracking2.TrackingOriginWriter
import app.binding.EmptyStateRecyclerHolder
import app.injection.InjectingViewModelFactory

class AccountInvestmentDetailsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the views only between onCreateView and onDestroyView; it is set back to null there so
     * the fragment does not keep destroyed views.
     */
    private var binding: EmptyStateRecyclerHolder? = null
    private val args: AccountInvestmentDetailsFragmentArgs by navArgs()
    /**
     * Set by casting the host context in onAttach, so the host activity must implement
     * AccountActivityAction or attaching throws ClassCastException.
     */
    private lateinit var activityAction: AccountActivityAction

    @Inject
    lateinit var saveTrackingOrigin: TrackingOriginWriter

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var prefRepository: Observer

    private lateinit var accountInvestmentDetailsViewModel: AccountInvestmentDetailsViewModel
    /**
     * Stays null until the first Loaded state and is replaced on every later one; the preference
     * listener redraws whichever adapter is current.
     */
    private var adapter: WealthAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are filled before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        activityAction = context as AccountActivityAction
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.account_details_investment, container, false)
        binding = EmptyStateRecyclerHolder.bind(v)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (prefRepository as SharedPreferencesStore).unregisterListener(this)
        // Relies on onViewCreated having set the lateinit view model; the listener is unregistered
        // first so no preference change reaches a cleared view model.
        accountInvestmentDetailsViewModel.viewModelCleared()
        binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // String?.equals is safe on a null key and returns false, so a null key is ignored, and so
        // is any key other than "StealthMode".
        val shouldRefresh = key.equals("StealthMode")
        if (shouldRefresh) {
            accountInvestmentDetailsViewModel.refreshHeader(args.fromAvailabilities)
            // A full rebind is used so every visible row is drawn again under the new stealth
            // setting.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountInvestmentDetailsViewModel =
            ViewModelProvider(viewModelStore, InjectingViewModelFactory())[AccountInvestmentDetailsViewModel::class.java]

        // handleState is an extension on the binding, so the observer only exists when the binding
        // is non-null, and it captures the binding from this point.
        binding?.apply {
            accountInvestmentDetailsViewModel.observableState.observe(viewLifecycleOwner) { state ->
                handleState(state)
            }
        }
        (prefRepository as SharedPreferencesStore).registerListener(this)
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed, and whenStarted delays loading until the view has reached STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                accountInvestmentDetailsViewModel.loadData(
                    args.investmentsIds,
                    args.pocketsIds,
                    args.fromAvailabilities,
                    args.accountId
                )
            }
        }
    }

    private fun ProgressBar.startProgressAnimation(
        recyclerView: RecyclerView,
    ) {
        visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    /**
     * Loading shows only the spinner, Empty shows only the empty view, Loaded shows only the list,
     * MenuUpdated forwards the header to the activity menu, and Cleared changes nothing.
     */
    private fun EmptyStateRecyclerHolder.handleState(state: State) {
        when (state) {
            is State.Loading -> progressBar.startProgressAnimation(recyclerView)
            is State.Empty -> emptyStateView.startEmptyAnimation(this)
            is State.Loaded -> recyclerView.startReportAnimation(
                progressBar,
                state.list,
                ::onInvestmentItemClick,
                ::onPremiumClick
            )

            is State.MenuUpdated -> setMenuUpdate(state.data)
            is State.Cleared -> Unit
        }
    }

    private fun EmptyStateView.startEmptyAnimation(binding: EmptyStateRecyclerHolder) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        visibility = View.VISIBLE
        setTitle(res.getString(R.string.saving_detail_investments_empty_state_message))
        setImage(null)
    }

    /**
     * This cast needs the host to be AccountDetailsActivity specifically, which is stricter than
     * the AccountActivityAction check in onAttach.
     */
    private fun setMenuUpdate(headerState: AccountDetailsHeaderState?) {
        (activityAction as AccountDetailsActivity).updateMenu(headerState)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun RecyclerView.startReportAnimation(
        progressBar: ProgressBar,
        items: List<IWealthItem>,
        doWhenWealthItemClicked: (WealthMainInfoItem) -> Unit,
        doWhenWealthPremiumItemClicked: () -> Unit
    ) {
        progressBar.visibility = View.GONE
        visibility = View.VISIBLE
        // The fragment's field and the RecyclerView's own adapter property share a name, so the
        // qualified labels are what tell them apart here.
        this@AccountInvestmentDetailsFragment.adapter = WealthAdapter(
            items,
            doWhenWealthItemClicked,
            doWhenWealthPremiumItemClicked
        )
        this.adapter = this@AccountInvestmentDetailsFragment.adapter
        layoutManager = LinearLayoutManager(this@AccountInvestmentDetailsFragment.context)
        // Rebuilding the adapter and layout manager on each Loaded state means the list always
        // shows exactly state.list, with no diffing against the previous items.
        this@AccountInvestmentDetailsFragment.adapter?.notifyDataSetChanged()
    }

    private fun onInvestmentItemClick(mainInfo: WealthMainInfoItem) {
        // Items without a code do nothing: no page opens and no tracking event is sent.
        if (mainInfo.code != null) {
            // The page address is the fixed prefix, then the item code, then the fixed query
            // string.
            val uri = "https://iframes.opcvm360.com/fund/" +
                    "${mainInfo.code}?iframekey=YOUR_IFRAME_KEY" +
                    "&styleurl=https:%2F%2Fservices.opcvm360.com%2Fstatic%2Fcss%2Fiframes%2Fclient.css"
            WebViewActivity.start(
                requireContext(),
                emptyMap(),
                uri,
                title = getString(R.string.saving_detail_investments_main_info_detail_web_view_title)
            )
            // Tracking happens after the web view has been started and reports ORIGIN_TAB together
            // with the account id.
            accountInvestmentDetailsViewModel.investmentsDetailClickTracker(
                ORIGIN_TAB,
                args.accountId
            )
        }
    }

    private fun onPremiumClick() {
        // The tracking origin is written before InAppActivity is started.
        saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.INVESTMENTS)
        accountInvestmentDetailsViewModel.investmentsPremiumClickTracker(getString(R.string.wealth_tracking_premium_investment))
        startActivity(Intent(requireContext(), InAppActivity::class.java))
    }

    companion object {
        private const val ORIGIN_TAB = "Investments"
    }
}
