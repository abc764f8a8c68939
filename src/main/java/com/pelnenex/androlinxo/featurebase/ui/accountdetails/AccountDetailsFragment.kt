package com.pelnenex.androlinxo.featurebase.ui.accountdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account4.FragmentInjector
import app.accounts.detail2.AccountActivityAction
import app.accounts.detail2.AccountDetailTabsViewModel
import app.accounts.detail2.AccountDetailsArgument
import app.accounts.detail2.AccountDetailsEventHandler
import app.accounts.detail2.AccountDetailsPremiumAction
import app.account.model.AccountPeriod
import app.accounts.detail2.ForecastVisibility
import app.accounts.detail2.ItemUpdated
import app.accounts.detail2.DisplayInvestmentDetails
import app.accounts.detail2.InvestmentDetailsAction
import app.accounts.detail2.ItemsRefreshed
import app.accounts.detail2.ShowPremiumDialog
import app.accounts.detail2.ShowPremiumOffer
import app.accounts.detail2.StartUpcomingTransactionActivity
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import app.accounts.detail2.StartTransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.UPDATE_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE
import sentinels.DialogController
import app.accounts.detail2.MenuUpdated
import app.accounts.detail2.TabLoaded
import app.accounts.detail2.TabStateUpdater
import app.accounts.detail2.TabUpdated
import app.accounts.detail3.AccountDetailsAdapter
import app.binding.TabListBinding
import app.braze.Navigator
import app.allocation.AllocationRowAction
import app.drarotia.Listener
import app.injection.InjectingViewModelFactory
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginWriter
import basemodels.Tagged
import com.google.android.material.tabs.TabLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import android.content.Intent
import app.accounts.detail2.LaunchProfessionalWidget
import app.accounts.detail2.Loading
import app.accounts.detail2.RedirectToAccountSetting
import app.accounts.detail2.SetCredentials
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.braze.LoginNavigator
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity

/**
 * The account detail (start of AccountDetailsActivity's graph): the account's tabs and the rows
 * of the selected tab, which AccountDetailTabsViewModel loads and pushes through its liveState.
 */
class AccountDetailsFragment : Fragment() {

    lateinit var navigator: Navigator

    lateinit var saveTrackingOrigin: TrackingOriginWriter

    lateinit var viewModel: AccountDetailTabsViewModel

    var binding: TabListBinding? = null

    /** The rows' adapter, made on the first rows shown. */
    var rowsAdapter: AccountDetailsAdapter? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {}

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.account_details_fragment, container, false) as ConstraintLayout
        binding = TabListBinding(
            root,
            root.findViewById<EmptyStateView>(R.id.emptyStateView),
            root.findViewById<TabLayout>(R.id.forecastTabLayout),
            root.findViewById<RecyclerView>(R.id.recyclerView),
            root.findViewById<ProgressBar>(R.id.progressBar),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[AccountDetailTabsViewModel::class.java]
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(scrollListener)

        viewModel.liveState.observe(viewLifecycleOwner, Observer { state -> render(binding, state) })

        // Without a valid argument the activity finishes.
        val argument = arguments?.getSerializable("ARGUMENT_ACCOUNT_DETAILS") as? AccountDetailsArgument
        if (argument == null) {
            activity?.finish()
            return
        }
        if (viewModel.accountItem == null) {
            val account = viewModel.getAccountItems.getAccount(argument.accountId()) as? AccountItem
            if (account == null) {
                activity?.finish()
                return
            }
            viewModel.upcomingTabState = argument
            // The argument's kind (checkings, savings, loan) picks how the tabs' header is built.
            viewModel.currentTabState = argument
            viewModel.accountItem = account
            viewModel.showBalance = true
            viewModel.openTabs(argument, account)
        }
        viewModel.buildHeaderState()?.let { (activity as? AccountActivityAction)?.renderState(it) }
    }

    private fun render(binding: TabListBinding, state: Any?) {
        binding.progressBar.visibility = View.GONE
        when (state) {
            // The selected tab's rows
            is List<*> -> {
                binding.placeholder.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter().apply {
                    clearItems()
                    updateItems(state.filterIsInstance<Tagged>())
                }
                binding.recyclerView.scrollToPosition(0)
            }
            // The account's rows again, after its connection was refreshed
            is ItemsRefreshed -> render(binding, state.items)
            // The selected tab has no row: its empty message (the forecast, whose message is
            // empty, posts its own rows)
            is String -> if (state.isNotEmpty()) {
                adapter().clearItems()
                binding.placeholder.setTitle(state)
                binding.placeholder.visibility = View.VISIBLE
            }
            is TabLoaded -> TabStateUpdater(binding, this, state, TabStateUpdater.TAB_LOADED).run()
            is TabUpdated -> TabStateUpdater(binding, this, state, TabStateUpdater.TAB_UPDATED).run()
            is ForecastVisibility -> TabStateUpdater(binding, this, state).run()
            is MenuUpdated -> (activity as? AccountActivityAction)?.updateMenu(state.data)
            // A premium feature was asked for: the premium dialog of the host's dialog controller
            is ShowPremiumDialog ->
                ((activity as? AccountDetailsActivity)?.analyticsHelper as? DialogController)?.showPremiumDialog(state.type)
            // A transaction row was tapped: its detail, within this account's transactions
            is StartTransactionDetailActivity -> startActivity(
                Intent(requireContext(), TransactionDetailActivity::class.java).apply {
                    state.extras?.forEach { (key, value) -> putExtra(key, value) }
                }
            )
            // A tab row asks for another screen of the account detail's graph (allocation,
            // investment details)
            is NavDirections -> navigate(state)
            // An investments or availabilities row: the investment details screen of the graph
            is DisplayInvestmentDetails -> navigate(InvestmentDetailsAction(state.investmentsIds.toTypedArray(),
                state.pocketsIds?.toTypedArray(), state.fromAvailabilities, state.accountId ?: ""))
            // The forecast's discover button
            is ShowPremiumOffer -> openPremium()
            // An upcoming transaction to create or edit
            is StartUpcomingTransactionActivity -> startActivityForResult(
                Intent(requireContext(), UpcomingTransactionActivity::class.java).apply {
                    state.extras?.forEach { (key, value) ->
                        when (value) {
                            is String -> putExtra(key, value)
                            is java.io.Serializable -> putExtra(key, value)
                        }
                    }
                },
                state.requestCode
            )
            // The action card's asks: the account's settings, the connection's credentials, the
            // professional accounts' page, the connection's synchronization under way
            is RedirectToAccountSetting -> once { startActivity(Intent(requireContext(), AccountSettingsActivity::class.java)
                .putExtra("editAccountId", state.bankAccountId).putExtra("openClosePopup", state.openClosePopup)) }
            is SetCredentials -> once { updateCredentials(state) }
            is LaunchProfessionalWidget -> once { WebViewActivity.start(requireContext(), emptyMap(), state.url) }
            Loading -> binding.progressBar.visibility = View.VISIBLE
            // One row changed (a checked transaction, a chart period, a range)
            is ItemUpdated -> rowsAdapter?.let { adapter ->
                if (state.position in adapter.items.indices) {
                    adapter.items[state.position] = state.item
                    adapter.notifyItemChanged(state.position)
                }
            }
        }
    }

    /** Opens the screen once: the state goes back to the tab's rows, which the detail shows again on coming back. */
    private fun navigate(directions: NavDirections) {
        viewModel.liveState.value = viewModel.tabItems
        findNavController().navigate(directions)
    }

    /** Does what a one-time state asks, then shows the tab's rows again (as navigate does). */
    private fun once(action: () -> Unit) {
        viewModel.liveState.value = viewModel.tabItems
        action()
    }

    /** The connection's credentials screen, by the channel's mode (as the main screen opens it). */
    private fun updateCredentials(state: SetCredentials) {
        val nav = navigator as LoginNavigator
        val info = state.updateCredentialInfo
        val details = (info as? UpdateCredentialEmbeddedInfo)?.credentialDataBundled
        val connectionId = details?.connectionId
        if (info is UpdateCredentialRedirectInfo && info.providerId != null && info.channelDefinitionId != null) {
            nav.startUpdateCredentialRedirect(requireActivity(), info.providerId, info.channelDefinitionId, info.connectionId, state.hasBankConnectionRunning)
        } else if (details?.key != null && connectionId != null && details.channelDefinitionId != null) {
            nav.startAccountGroupActivity(requireActivity(), UPDATE_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE, details.providerModel, details.channelDefinitionId,
                details.key, connectionId, details.credentials, state.hasBankConnectionRunning)
        }
    }

    private fun adapter(): AccountDetailsAdapter = rowsAdapter ?: AccountDetailsAdapter(
        AccountDetailsEventHandler(this, 0),
        AccountDetailsEventHandler(this, 1),
        { _, _ -> },
        { AccountDetailsPremiumAction(this, 0).invoke() },
        AccountDetailsEventHandler(this, 2),
        AccountDetailsEventHandler(this, 3),
        { AccountDetailsPremiumAction(this, 1).invoke() },
        { AccountDetailsPremiumAction(this, 2).invoke() as AccountPeriod? },
        requireActivity(),
        viewModel.prefRepository,
        viewModel,
        viewModel.forecastTab,
        viewModel.investmentsTab,
        viewModel.availabilitiesTab,
        viewModel.allocationTab as AllocationRowAction?,
        // The account's action card hands its action to DraroTiaPresenter, which posts what it asks for.
        viewModel.transactionsHelper ?: Listener { },
        viewModel.wealthRepository,
    ).also {
        rowsAdapter = it
        binding?.recyclerView?.adapter = it
    }

    private fun openPremium() {
        saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.ACCOUNT_DETAILS)
        startActivity(Intent(requireContext(), InAppActivity::class.java))
    }

    override fun onDestroyView() {
        binding = null
        rowsAdapter = null
        super.onDestroyView()
    }
}
