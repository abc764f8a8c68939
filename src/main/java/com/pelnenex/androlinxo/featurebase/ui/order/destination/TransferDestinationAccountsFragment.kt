/*
 * Shows the destination step of a transfer order, where the user picks a target from either an
 * internal beneficiaries list or an external accounts list. onAttach injects dependencies and
 * keeps the host as OrderFragmentAction, then onViewCreated gets the view model, observes its
 * UiState stream and its selected account type, registers for preference changes and runs loadData
 * whenever the view reaches STARTED. UiState emissions set the title, message, progress and
 * adapters, while the selected type decides through showDestinationScreen which list and buttons
 * are visible. The binding exists only between onCreateView and onDestroyView, so every view
 * update goes through a null check.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import beneficiary.AddBeneficiaryOrigin
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import app.binding.EmptyStateListBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.launch.AppUtils
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import observers.SharedPreferencesStore
import app.ui.order.OrderFragmentAction
import app.ui.order.OrderStep
import app.text.CommonUtils
import app.dialog.ResourceProvider
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager

/**
 * Implements the preference listener itself so that it can register and unregister as the listener
 * in step with the view's lifecycle.
 */
class TransferDestinationAccountsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onViewCreated, so onResume and onDestroyView, which both run after it, can rely
     * on it being initialised.
     */
    internal lateinit var transferDestinationAccountsViewModel: TransferDestinationAccountsViewModel
    /**
     * Non-null only while the view exists; any helper called after onDestroyView finds null and
     * does nothing.
     */
    private var binding: EmptyStateListBinding? = null
    /**
     * Rebuilt on every InternalLoaded emission; a preference change only asks this one to redraw
     * its rows.
     */
    private var internalAdapter: TransferInternalBeneficiariesListAdapter? = null
    private var externalAdapter: TransferExternalAccountsListAdapter? = null
    /**
     * The host activity cast in onAttach; a host that does not implement OrderFragmentAction fails
     * at attach time.
     */
    private lateinit var orderFragmentAction: OrderFragmentAction

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var prefRepository: Observer

    @Inject
    lateinit var tracker: Tracker2

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so res, prefRepository and tracker are set before
        // any lifecycle callback uses them.
        AppUtils.getAppComponent().inject(this)
        orderFragmentAction = context as OrderFragmentAction
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EmptyStateListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (prefRepository as SharedPreferencesStore).unregister(this)
        // Tells the view model the view is gone; nulling the binding afterwards makes any late
        // observer or click callback do nothing.
        transferDestinationAccountsViewModel.viewModelCleared()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen always selects the internal tab
        // again.
        transferDestinationAccountsViewModel.internalAccountSelected()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The nullable String equals extension returns false for a null key, so a null key changes
        // nothing.
        if (key.equals("StealthMode") || key.equals("RoundedAmounts")) {
            // Both adapters redraw every row so the amounts are shown again under the new display
            // setting; refreshAmount then updates the title amount.
            internalAdapter?.notifyDataSetChanged()
            externalAdapter?.notifyDataSetChanged()
            transferDestinationAccountsViewModel.refreshAmount()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's own viewModelStore, so the view model is not shared with the
        // activity or other fragments.
        transferDestinationAccountsViewModel = ViewModelProvider(viewModelStore, InjectingViewModelFactory())
            .get(TransferDestinationAccountsViewModel::class.java)
        // Observers are only attached if the binding exists, and they use viewLifecycleOwner so
        // they stop when the view is destroyed.
        binding?.let { binding ->
            transferDestinationAccountsViewModel.observableUiState.observe(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is UiState.Cleared -> {
                    }

                    is UiState.AmountUpdated -> binding.titleText.text =
                        String.format(
                            res.getString(R.string.transfer_amount_reminder),
                            uiState.transferAmountText
                        )

                    is UiState.OriginUpdated -> binding.messageText.text = uiState.sourceAccountText
                    is UiState.GlobalLoading -> {
                        (orderFragmentAction as OrderActivity).updateStep(OrderStep.Destination)
                        // Loading marks the order as being at the Destination step, which needs
                        // the host to be an OrderActivity, and hides everything except the
                        // progress bar.
                        binding.progressBar.visibility = View.VISIBLE
                        binding.titleText.visibility = View.GONE
                        binding.messageText.visibility = View.GONE
                        binding.emptyState.visibility = View.GONE
                        binding.accountsRecyclerView.visibility = View.GONE
                        binding.listView.visibility = View.GONE
                    }
                    is UiState.GlobalLoaded -> {
                        // Shows only the texts and hides the progress bar; which list becomes
                        // visible is left to showDestinationScreen.
                        binding.titleText.visibility = View.VISIBLE
                        binding.messageText.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                    is UiState.InternalLoaded -> {
                        binding.accountsRecyclerView.let {
                            // A new adapter is built for each emission and is given internalList
                            // as it stands at that moment.
                            internalAdapter = TransferInternalBeneficiariesListAdapter(transferDestinationAccountsViewModel)
                            it.adapter = internalAdapter
                            it.layoutManager = LinearLayoutManager(context)
                            internalAdapter?.setData(transferDestinationAccountsViewModel.internalList)
                            internalAdapter?.notifyDataSetChanged()
                        }
                    }
                    is UiState.ExternalLoaded -> {
                        binding.listView.let {
                            // Same pattern as the internal list: new adapter, data copied from
                            // externalList when the emission arrives.
                            externalAdapter = TransferExternalAccountsListAdapter(transferDestinationAccountsViewModel)
                            it.adapter = externalAdapter
                            it.layoutManager = LinearLayoutManager(context)
                            externalAdapter?.setData(transferDestinationAccountsViewModel.externalList)
                            externalAdapter?.notifyDataSetChanged()
                        }
                    }
                    is UiState.DestinationSelected -> {
                        // Choosing a destination moves on to the summary screen.
                        findNavController().navigate(R.id.summaryAction, null)
                    }
                }
            }
        }
        // The !! throws if the view model ever posts a null account type.
        transferDestinationAccountsViewModel.accountTypeSelected.observe(viewLifecycleOwner) { t ->
            showDestinationScreen(t!!)
        }
        (prefRepository as SharedPreferencesStore).register(this)
        // Click listeners are set after registration, so the buttons only act once the view model
        // exists.
        initListener()
        // repeatOnLifecycle runs loadData each time the view reaches STARTED and cancels it when
        // the view drops below STARTED, so coming back from the background reloads the data.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                transferDestinationAccountsViewModel.loadData()
            }
        }
    }

    private fun initListener() {
        binding?.let { binding ->
            binding.secondaryButton.setOnClickListener { transferDestinationAccountsViewModel.internalAccountSelected() }
            // The secondary button selects the internal tab and the action button the external
            // tab; showDestinationScreen makes the active tab's button non-clickable.
            binding.actionButton.setOnClickListener { transferDestinationAccountsViewModel.externalAccountSelected() }
            // Opens beneficiary management without sending any tracking event.
            binding.textButton.setOnClickListener { findNavController().navigate(R.id.manageBeneficiaryAction, null) }
            binding.button.setOnClickListener {
                // The tab currently shown tells where the new beneficiary is added from.
                (tracker as TrackerManager).trackWithOptions(
                    R.array.ViewNewBeneficiary,
                    hashMapOf<String, String>().apply {
                        // The origin comes from the selected account type: Internal means the
                        // internal tab, anything else the external tab.
                        put(
                            CommonUtils.keyOf(PropertyKeys.originKey),
                            when (
                                if (transferDestinationAccountsViewModel.accountTypeSelected.value is DestinationAccountTypeSelected.Internal)
                                    AddBeneficiaryOrigin.Internaltab
                                else
                                    AddBeneficiaryOrigin.Externaltab
                            ) {
                                AddBeneficiaryOrigin.Internaltab -> CommonUtils.getStringRes(R.string.property_value_add_beneficiary_origin_internal)
                                AddBeneficiaryOrigin.Externaltab -> CommonUtils.getStringRes(R.string.property_value_add_beneficiary_origin_external)
                                // The inner if only ever gives Internaltab or Externaltab, so this
                                // branch is there only to make the when cover every case.
                                AddBeneficiaryOrigin.Managepage -> CommonUtils.getStringRes(R.string.property_value_add_beneficiary_origin_manage)
                            }
                        )
                    }.let { CommonUtils.toStrictStringMap(it) }
                )
                // Navigation runs after the tracking call, so the event is sent before the screen
                // changes.
                findNavController().navigate(R.id.addBeneficiaryAction, null)
            }
        }
    }

    /**
     * Sets up the views for the selected tab. For example, choosing External with an empty
     * externalList hides the internal list and shows the empty state instead of listView.
     */
    private fun showDestinationScreen(accountType: DestinationAccountTypeSelected) {
        binding?.let { binding ->
            when (accountType) {
                is DestinationAccountTypeSelected.External -> {
                    // The footer is made INVISIBLE instead of GONE, so it keeps its space in the
                    // layout while the external tab is shown.
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.accountsRecyclerView.visibility = View.GONE
                    binding.overlay.visibility = View.VISIBLE
                    binding.footer.visibility = View.INVISIBLE

                    // The active tab's button stops responding and gets the primary colour, and
                    // the other button stays clickable with the secondary colour.
                    binding.actionButton.isClickable = false
                    binding.secondaryButton.isClickable = true
                    binding.actionButton.setTextColor(getColor(res.context, R.color.primarySystem))
                    binding.secondaryButton.setTextColor(
                        getColor(
                            res.context,
                            R.color.secondarySystem
                        )
                    )
                    binding.emptyState.also {
                        // An empty list shows the empty state; otherwise the list is shown and the
                        // empty state keeps its space but is hidden.
                        if (transferDestinationAccountsViewModel.externalList.isEmpty()) {
                            showEmptyList()
                        } else {
                            binding.listView.visibility = View.VISIBLE
                            it.visibility = View.INVISIBLE
                        }
                    }
                }
                is DestinationAccountTypeSelected.Internal -> {
                    // Internal reverses the external setup: the external container and list are
                    // removed and the footer becomes visible again.
                    binding.rootLayout.visibility = View.GONE
                    binding.listView.visibility = View.GONE

                    binding.actionButton.isClickable = true
                    binding.secondaryButton.isClickable = false
                    binding.secondaryButton.setTextColor(getColor(res.context, R.color.primarySystem))
                    binding.actionButton.setTextColor(
                        getColor(
                            res.context,
                            R.color.secondarySystem
                        )
                    )
                    binding.overlay.visibility = View.INVISIBLE
                    binding.footer.visibility = View.VISIBLE
                    binding.emptyState.also {
                        // Same rule as the external tab, applied to internalList and
                        // accountsRecyclerView.
                        if (transferDestinationAccountsViewModel.internalList.isEmpty()) {
                            showEmptyList()
                        } else {
                            binding.accountsRecyclerView.visibility = View.VISIBLE
                            it.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Also hides the progress bar, so the empty state replaces a loading screen even if
     * GlobalLoaded never arrived.
     */
    private fun showEmptyList() {
        binding?.let {
            it.progressBar.visibility = View.GONE
            // Both lists are hidden here whichever tab is active, leaving only the empty state
            // visible.
            it.accountsRecyclerView.visibility = View.INVISIBLE
            it.listView.visibility = View.INVISIBLE
            it.emptyState.apply {
                visibility = View.VISIBLE
                setTitle(context.getString(R.string.order_no_internal_beneficiary))
            }
        }
    }
}
