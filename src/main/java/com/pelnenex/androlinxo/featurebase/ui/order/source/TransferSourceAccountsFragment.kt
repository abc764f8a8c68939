/*
 * Lists the accounts a transfer can be paid from and moves the order flow on from there. onAttach
 * injects the fields and keeps the host as OrderFragmentAction. onViewCreated gets the view model,
 * observes its state, registers for preference changes and loads data once the view is started.
 * handleState turns each State into view visibility, a dialog or a navigation action, and
 * onSharedPreferenceChanged redraws the rows and refreshes the amount. onDestroyView removes the
 * listener, notifies the view model and drops the binding.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source

import account.SyncStatusChecker
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferInternalBeneficiariesListAdapter
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.braze.LoginNavigator
import app.receiver.Context2
import app.braze.Navigator
import app.ui.order.OrderStep
import app.ui.order.OrderFragmentAction
import observers.SharedPreferencesStore
import buttons.ButtonStyle
import androidx.lifecycle.whenStarted
import dagger.android.support.AndroidSupportInjection
import app.ui.DialogButton
import app.ui.DialogHelper
import viewbinding.TransferSourceAccountsFragmentBinding

class TransferSourceAccountsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
     * observer passes it to handleState only while it is non-null.
     */
    private var binding: TransferSourceAccountsFragmentBinding? = null

    @Inject lateinit var prefRepository: observers.Observer
    @Inject lateinit var navigator: Navigator
    @Inject public lateinit var hasBankConnectionRunning: SyncStatusChecker

    /**
     * Null until the first Loaded state, then replaced on each one; the preference callback skips
     * the row redraw while it is null.
     */
    private var adapter: TransferInternalBeneficiariesListAdapter? = null
    private lateinit var transferSourceAccountsViewModel : TransferSourceAccountsViewModel
    private lateinit var orderFragmentAction: OrderFragmentAction

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle method reads them.
        AndroidSupportInjection.inject(this)
        // Throws ClassCastException if the host does not implement OrderFragmentAction;
        // handleState further casts it to OrderActivity.
        orderFragmentAction = context as OrderFragmentAction

        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val viewBinding = TransferSourceAccountsFragmentBinding.inflate(
                inflater,
                container, false
        ).also {
            binding = it
        }

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (prefRepository as SharedPreferencesStore).unregisterListener(this)
        // Runs on every view teardown, not only when the fragment ends, while the view model
        // itself survives in this fragment's store.
        transferSourceAccountsViewModel.viewModelCleared()
        binding = null
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Only these two keys trigger a redraw; any other key, including null, is ignored.
        if (key == "StealthMode" || key == "RoundedAmounts") {
            // Rebinds every visible row so it picks up the changed setting.
            adapter?.notifyDataSetChanged()
            transferSourceAccountsViewModel.refreshAmount()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment's viewModelStore, so a recreated view gets back the same view
        // model instance.
        val holder = ViewModelProvider(
            viewModelStore,
            InjectingViewModelFactory(),
            CreationExtras.Empty
        )

        transferSourceAccountsViewModel = holder[TransferSourceAccountsViewModel::class.java]

        binding?.run {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
            // handleState never receives a stale binding.
            transferSourceAccountsViewModel.observableState.observe(viewLifecycleOwner, Observer {
                handleState(this, it)
            })
        }

        (prefRepository as SharedPreferencesStore).registerListener(this)

        // whenStarted suspends until the view lifecycle reaches STARTED, so loadData runs once per
        // created view, after its first start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                transferSourceAccountsViewModel.loadData()
            }
        }
    }

    /**
     * Loading, Empty and Loaded each leave exactly one of the loader, the empty view and the list
     * visible; the other states keep visibility as it is and show a dialog, navigate or set the
     * amount text.
     */
    private fun handleState(binding: TransferSourceAccountsFragmentBinding, state: State) {
        binding.apply {
            when (state) {
                is State.Cleared -> {
                    // Nothing to update
                }

                is State.Loading -> {
                    // Show the loader
                    (orderFragmentAction as OrderActivity).updateStep(OrderStep.Source)

                    loaderProgressBar.visibility = View.VISIBLE

                    emptyStateView.visibility = View.GONE
                    accountsRecyclerView.visibility = View.GONE
                }

                is State.SourceDisabled -> {
                    // The single button's listener does nothing; if showDialog returns null, no
                    // dialog is shown.
                    DialogHelper.showDialog(
                            requireActivity(),
                            requireContext().getString(R.string.payment_account_authorization_delay_message),
                            ArrayList<DialogButton>().apply {
                                add(
                                        DialogButton(
                                                requireContext().getString(R.string.payment_account_authorization_pos_button),
                                                null,
                                                { _, _ ->
                                                    // No extra action on tap
                                                }))
                            }
                    )?.show()
                }

                is State.Empty -> {
                    // Show the empty screen with an explanation
                    loaderProgressBar.visibility = View.GONE
                    accountsRecyclerView.visibility = View.GONE

                    // Join an external screen for configuring the bank connection
                    emptyStateView.run {
                        visibility = View.VISIBLE
                        title = context.getString(R.string.order_no_eligible_account)
                        image = null
                        buttonTitle =
                                context.getString(R.string.order_no_eligible_account_action)
                        buttonStyle = ButtonStyle.POSITIVE
                        // The fragment is passed explicitly because openBankConnection sits in the
                        // companion and has no instance of its own.
                        onButtonTap = {
                            openBankConnection(this@TransferSourceAccountsFragment)

                        }
                    }
                }

                is State.Loaded -> {
                    loaderProgressBar.visibility = View.GONE
                    emptyStateView.visibility = View.GONE
                    accountsRecyclerView.visibility = View.VISIBLE

                    // Initialize the adapter
                    adapter = TransferInternalBeneficiariesListAdapter(transferSourceAccountsViewModel)

                    accountsRecyclerView.also {
                        it.adapter = adapter
                        // The layout manager is also replaced on each Loaded state, together with
                        // the adapter.
                        it.layoutManager = LinearLayoutManager(this@TransferSourceAccountsFragment.context)
                    }

                    // The list is handed over first, then the whole list is redrawn.
                    adapter?.setData(state.list)
                    adapter?.notifyDataSetChanged()
                }

                is State.ApiException -> {
                    // Handle the error with a navigation action
                    findNavController().navigate(
                            R.id.resultAction,
                            Bundle().apply {
                                // The exception travels as a Serializable argument under the key
                                // ARGUMENT_ERROR to the destination of resultAction.
                                putSerializable(
                                        "ARGUMENT_ERROR",
                                        state.httpException
                                )
                            }
                    )
                }

                is State.SourceSelected -> {
                    // Continue to the destination selection
                    findNavController().navigate(R.id.destinationAction, null)
                }

                is State.AmountUpdated -> {
                    // The amount text fills the placeholder in the transfer_amount_reminder
                    // template.
                    amountTextView.setText(
                            String.format(
                                    getString(R.string.transfer_amount_reminder),
                                    state.transferAmountText
                            )
                    )
                }
            }
        }
    }

    companion object {
        private fun openBankConnection(fragment: TransferSourceAccountsFragment) {
            // A null host or one that is not the app's own activity (Context2) makes the tap a
            // no-op. A navigator that is not a LoginNavigator throws.
            if(fragment.activity is Context2) {
                (fragment.navigator as LoginNavigator).startAddBankSecondActivity((fragment.activity as Context2), 10, fragment.hasBankConnectionRunning)
            }
        }
    }
}
