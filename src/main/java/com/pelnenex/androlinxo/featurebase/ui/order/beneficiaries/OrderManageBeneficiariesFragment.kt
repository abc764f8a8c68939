/*
 * Shows the user's saved beneficiaries in a list with loading, empty and error states, lets them
 * delete one, and opens the screen for adding a new one. onCreateView inflates the layout and
 * builds the binding by hand, and the binding lives until onDestroyView. onViewCreated gets the
 * view model, renders every State it emits by switching the visibility of the progress bar, empty
 * state, list, texts and button, and reloads data each time the view is started. Deletion results
 * come back as states that edit the current adapter or show a snackbar. The host activity must
 * implement OrderFragmentAction, because each Loading state reports the current order step to it.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import tracking.Tracker2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.SupportFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import databinding.TransferManageBeneficiariesFragmentBinding
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import app.text.CommonUtils
import app.ui.order.ManageBeneficiaries
import app.ui.order.OrderFragmentAction
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.account4.FragmentInjector
import app.tracking3.PropertyKeys
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

/**
 * Shows the beneficiaries the user already created and lets them delete one.
 * It also opens the adding of a new beneficiary.
 */
class OrderManageBeneficiariesFragment : SupportFragment() {

    /**
     * Assigned in onViewCreated, which always runs before onDestroyView uses it. The fragment's
     * own viewModelStore is used, so the same instance is returned when the view is recreated
     * while the fragment lives.
     */
    internal lateinit var viewModel: OrderManageBeneficiariesViewModel
    @Inject
    lateinit var tracker: Tracker2

    /**
     * Non-null only from onCreateView until onDestroyView, so the fragment keeps no destroyed
     * views.
     */
    private var binding: TransferManageBeneficiariesFragmentBinding? = null
    /**
     * Replaced on every Loaded state. AliasDeleted edits whichever adapter is current and does
     * nothing if none exists yet.
     */
    private var adapter: OrderManageBeneficiariesListAdapter? = null
    private lateinit var orderFragmentAction: OrderFragmentAction

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        // Throws ClassCastException if the attaching context does not implement
        // OrderFragmentAction.
        orderFragmentAction = context as OrderFragmentAction
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.transfer_manage_beneficiaries_fragment, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.addBeneficiaryLargeButton
        val addBeneficiaryLargeButton = ViewBindings.findChildViewById<View>(view, missingId) as LargeButton?
        if (addBeneficiaryLargeButton != null) {
            missingId = R.id.beneficiariesRecyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.emptyStateView
                val emptyState = ViewBindings.findChildViewById<View>(view, missingId) as EmptyStateView?
                if (emptyState != null) {
                    missingId = R.id.loaderProgressBar
                    val progressBar = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.mainTextView
                        val firstText = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (firstText != null) {
                            missingId = R.id.subtitleTextView
                            val secondText = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                            if (secondText != null) {
                                // Assumes the layout root is a ConstraintLayout, otherwise a
                                // ClassCastException is thrown.
                                val root = view as ConstraintLayout
                                val binding = TransferManageBeneficiariesFragmentBinding(
                                    root,
                                    addBeneficiaryLargeButton,
                                    recyclerView,
                                    emptyState,
                                    progressBar,
                                    firstText,
                                    secondText
                                )
                                this.binding = binding
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds the id of that first
        // absent child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the view model the view is gone before the binding is dropped.
        viewModel.viewModelCleared()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(viewModelStore, InjectingViewModelFactory())[OrderManageBeneficiariesViewModel::class.java]

        // Never null here, because onCreateView either set the binding or threw.
        binding?.let { binding ->
            viewModel.observableState.observe(viewLifecycleOwner) { state -> onViewStateChanged(binding, state) }
            binding.addBeneficiaryLargeButton.setOnClickListener(::onAddBeneficiaryClick)
        }

        // repeatOnLifecycle restarts the block on every move to STARTED and cancels it on STOPPED,
        // so loadData runs again when the user comes back from the add screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadData()
            }
        }
    }

    private fun onViewStateChanged(binding: TransferManageBeneficiariesFragmentBinding, state: State) {
        when (state) {
            is State.Loading -> {
                // Only the key's presence is checked, so arguments holding EXTRA_FROM_SETTINGS =
                // false still count as coming from Settings.
                val fromSettings = arguments?.containsKey(EXTRA_FROM_SETTINGS) ?: false
                // Update the order step with this screen's title
                orderFragmentAction.updateStep(
                    currentStep = ManageBeneficiaries(
                        fromSettings = fromSettings,
                        title = context?.getString(R.string.order_manage_beneficiaries_title) ?: ""
                    )
                )
                // The add button's visibility is left as it was, so it keeps whatever the previous
                // state set.
                with(binding) {
                    progressBar.visibility = View.VISIBLE
                    emptyState.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    // the main text is only shown when the screen is not opened from Settings
                    firstText.visibility = if (fromSettings) View.GONE else View.VISIBLE
                    secondText.visibility = View.GONE
                }
            }
            is State.Loaded -> with(binding) {
                progressBar.visibility = View.GONE
                emptyState.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                secondText.visibility = View.VISIBLE
                addBeneficiaryLargeButton.visibility = View.VISIBLE
                // A fresh adapter is made for each load, with the view model as its listener, so
                // row events such as deletions go to the view model.
                adapter = OrderManageBeneficiariesListAdapter(listener = viewModel)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(context)
                // Observers run on the main thread, so runOnUiThread runs this immediately. If the
                // fragment has no activity, the list gets no data.
                activity?.runOnUiThread {
                    onLoadedState(state)
                }
            }
            is State.Empty -> with(binding) {
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
                secondText.visibility = View.GONE
                emptyState.visibility = View.VISIBLE
                // Empty still shows the add button, so a first beneficiary can be created.
                emptyState.title = emptyState.context.getString(R.string.order_no_beneficiary)
                addBeneficiaryLargeButton.visibility = View.VISIBLE
            }
            is State.LoadApiException -> with(binding) {
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
                secondText.visibility = View.GONE
                emptyState.visibility = View.VISIBLE
                emptyState.title = getString(R.string.order_result_unknown)
                // With no HTTP exception the note becomes an empty string. Otherwise the details
                // format gets the code and the description, and a missing description becomes "".
                emptyState.note = state.httpException?.let {
                    String.format(
                        getString(R.string.order_result_unknown_details),
                        it.code,
                        it.errorDescription ?: ""
                    )
                }.orEmpty()
                // The button is shown again once a later load succeeds, even with no beneficiary.
                addBeneficiaryLargeButton.visibility = View.GONE
            }
            is State.AliasDeleted -> activity?.runOnUiThread { binding.onAliasDeletedState(state) }

            is State.AliasNotDeleted -> activity?.let { activity ->
                SnackbarUtils.showWithDefaults(
                    activity,
                    getString(R.string.order_manage_beneficiaries_unknown),
                    SnackbarType.ERROR,
                    0
                )?.show()
            }
            is State.DeleteApiException -> activity?.let { activity ->
                SnackbarUtils.showWithDefaults(
                    activity,
                    getString(R.string.order_manage_beneficiaries_unknown) +
                        state.httpException?.let {
                            "\n" + String.format(
                                getString(R.string.order_result_unknown_details),
                                it.code,
                                it.errorDescription ?: ""
                            )
                        }.orEmpty(),
                    SnackbarType.ERROR,
                    0
                )?.show()
            }
            is State.Cleared -> {
                // Nothing to do here
            }
        }
    }

    private fun onLoadedState(state: State.Loaded) {
        // Has no effect if no adapter has been created.
        adapter?.setData(state.list)
    }

    private fun onAddBeneficiaryClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // Passes the flag on as true so the add screen also knows it was opened from Settings.
        // Otherwise it navigates with no arguments.
        if (arguments?.containsKey(EXTRA_FROM_SETTINGS) == true) {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_FROM_SETTINGS, true)
            findNavController().navigate(R.id.addBeneficiaryAction, bundle)
        } else {
            findNavController().navigate(R.id.addBeneficiaryAction, null)
        }
        // Tracking runs after navigation and sets the origin property to the value for this manage
        // screen.
        tracker.track(
            R.array.ViewNewBeneficiary,
            CommonUtils.toTrackingProperties(
                HashMap<String, String>().apply {
                    put(
                        CommonUtils.keyOf(PropertyKeys.originKey),
                        CommonUtils.getString(R.string.property_value_add_beneficiary_origin_manage)
                    )
                }
            )
        )
    }

    /**
     * Written as a binding extension so the views can be used directly. It is called only from
     * AliasDeleted through runOnUiThread.
     */
    private fun TransferManageBeneficiariesFragmentBinding.onAliasDeletedState(state: State.AliasDeleted) {
        adapter?.removeAlias(state.id)
        val elements = adapter?.getData()
        // isNullOrEmpty also covers a missing adapter. For example, deleting the last of 1 rows
        // leaves 0, which switches to the empty state.
        if (elements.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            secondText.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
            emptyState.title = emptyState.context.getString(R.string.order_no_beneficiary)
        }
    }

    companion object {
        /**
         * Set when the screen is opened from Settings instead of the transfer flow
         */
        const val EXTRA_FROM_SETTINGS = "EXTRA_FROM_SETTINGS"
    }
}
