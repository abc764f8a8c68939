/*
 * Shows the outcome of a SEPA transfer order. It gets a TransferResultViewModel from the
 * fragment's viewModelStore and draws each State it emits. Drawing a state means switching the
 * progress bar and the two texts, tinting the result background and sending a colored OrderStep to
 * the host OrderActivity. Each time the view reaches STARTED, the fragment reads its arguments
 * bundle and does one of three things: it creates the order, loads the status for a stored order
 * UUID, or shows an error. Creating the order swaps the create flag for the UUID, so later starts
 * take the load path. When a payment order is generated, the app-to-app launch result is stored on
 * the repository's state.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.result

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.peltatix.AuthenticationMode
import app.braze.AppToAppLauncher
import layouts.OrderResultBinding
import compat.ColorResolver
import app.dialog.ResourceProvider
import app.http.HttpException2
import app.injection.InjectingViewModelFactory
import app.account4.FragmentInjector
import app.sepa.SepaPaymentOrderRepository
import tracking.Tracker2
import app.ui.order.OrderStep
import app.ui.order.OrderFragmentAction
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import kotlinx.coroutines.launch

class TransferResultFragment : Fragment() {
    lateinit var tracker: Tracker2
    lateinit var res: ResourceProvider
    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * OrderFragmentAction fails there with a ClassCastException.
     */
    private lateinit var orderFragmentAction: OrderFragmentAction

    /**
     * Non-null only between onCreateView and onDestroyView, so no view is held after the view is
     * destroyed.
     */
    private var binding: OrderResultBinding? = null

    override fun onAttach(context: Context) {
        // Runs before anything reads res or tracker; both are lateinit and would throw in
        // onViewCreated if never assigned.
        FragmentInjector.inject(this)
        orderFragmentAction = context as OrderFragmentAction

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OrderResultBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Notifies the view model each time the view goes away; the view model lives in
        // viewModelStore and can outlive the view.
        transferResultViewModel.viewModelCleared()
        this.binding = null
    }

    internal lateinit var transferResultViewModel: TransferResultViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the provider is keyed on the fragment's viewModelStore, a recreated view gets
        // back the same view model instance and its state.
        val viewModelProvider = ViewModelProvider(viewModelStore, InjectingViewModelFactory())
        transferResultViewModel = viewModelProvider[TransferResultViewModel::class.java]

        // The observer is tied to viewLifecycleOwner, so it is removed with the view, and the
        // captured binding matches that view.
        binding?.let { binding ->
            transferResultViewModel.observableState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is State.Cleared -> {
                        // Cleared draws nothing and leaves the views as they already are.
                        return@observe
                    }
                    is State.Loading -> {
                        // While loading, the step is tinted quaternarySystem and only the progress
                        // bar is shown.
                        var variable = OrderStep.Colored(ColorResolver.getColor(res.context, R.color.quaternarySystem))
                        val orderFragmentAction = orderFragmentAction as OrderActivity
                        orderFragmentAction.updateStep(variable)

                        binding.progressBar.visibility = View.VISIBLE
                        binding.resultTextView.visibility = View.GONE
                        binding.referenceTextView.visibility = View.GONE
                    }
                    is State.PaymentOrderGenerated -> {
                        // The cast assumes the view model's repository is a
                        // SepaPaymentOrderRepository and throws if it is any other type.
                        val serviceIdentity =
                            (transferResultViewModel.orderRepository as SepaPaymentOrderRepository).state

                        // With no repository state there is nowhere to store the auth mode, so the
                        // app-to-app launch is skipped.
                        if (serviceIdentity == null) return@observe

                        // The launcher's return value becomes the state's authenticationMode, and
                        // its callback records the chosen mode through trackAuthMode.
                        serviceIdentity.authenticationMode =
                            AppToAppLauncher.launch(
                                this@TransferResultFragment.getContext(),
                                state.appToAppOptions
                            ) { authMode -> trackAuthMode(this@TransferResultFragment, authMode) }
                    }
                    is State.OrderSuccess -> {
                        // Success tints both the step and the background secondaryPositive, and
                        // state.reference fills the order_result_reference format.
                        var variable = OrderStep.Colored(ColorResolver.getColor(res.context, R.color.secondaryPositive))
                        val orderFragmentAction = orderFragmentAction as OrderActivity
                        orderFragmentAction.updateStep(variable)

                        binding.progressBar.visibility = View.GONE
                        binding.resultTextView.visibility = View.VISIBLE
                        binding.referenceTextView.visibility = View.VISIBLE

                        val ctx = context
                        if (ctx != null) {
                            binding.resultLayout.background =
                                ColorDrawable(ColorResolver.getColor(ctx, R.color.secondaryPositive))
                        }

                        binding.resultTextView.text = getString(R.string.order_result_success)
                        binding.referenceTextView.text = String.format(
                            getString(R.string.order_result_reference),
                            state.reference
                        )
                    }
                    is State.OrderRejected -> {
                        // Rejection uses the same layout as success but with secondaryNegative and
                        // the failure text.
                        var backstackManager = OrderStep.Colored(ColorResolver.getColor(res.context, R.color.secondaryNegative))
                        (orderFragmentAction as OrderActivity).updateStep(backstackManager)

                        binding.progressBar.visibility = View.GONE
                        binding.resultTextView.visibility = View.VISIBLE
                        binding.referenceTextView.visibility = View.VISIBLE

                        val ctx = context
                        if (ctx != null) {
                            // Writes through the field with safe calls instead of the captured
                            // binding; while the view is alive both point to the same object.
                            this@TransferResultFragment.binding?.resultLayout?.background =
                                ColorDrawable(ColorResolver.getColor(ctx, R.color.secondaryNegative))
                        }

                        binding.resultTextView.text = getString(R.string.order_result_failure)
                        binding.referenceTextView.text = String.format(
                            getString(R.string.order_result_reference),
                            state.reference
                        )
                    }
                    is State.OrderInProgress -> {
                        // A still-running order shows its reference with the neutral
                        // quaternarySystem color.
                        var backstackManager = OrderStep.Colored(ColorResolver.getColor(res.context, R.color.quaternarySystem))
                        (orderFragmentAction as OrderActivity).updateStep(backstackManager)

                        binding.progressBar.visibility = View.GONE
                        binding.resultTextView.visibility = View.VISIBLE
                        binding.referenceTextView.visibility = View.VISIBLE

                        val ctx = context
                        if (ctx != null) {
                            binding.resultLayout.background =
                                ColorDrawable(ColorResolver.getColor(ctx, R.color.quaternarySystem))
                        }

                        binding.resultTextView.text = getString(R.string.order_result_in_progress)
                        binding.referenceTextView.text = String.format(
                            getString(R.string.order_result_reference),
                            state.reference
                        )
                    }
                    is State.UnexpectedError -> {
                        var backstackManager = OrderStep.Colored(ColorResolver.getColor(res.context, R.color.secondaryNegative))
                        (orderFragmentAction as OrderActivity).updateStep(backstackManager)

                        binding.progressBar.visibility = View.GONE
                        binding.resultTextView.visibility = View.VISIBLE
                        binding.referenceTextView.visibility = View.VISIBLE
                        binding.resultTextView.text = getString(R.string.order_result_unknown)

                        // Without an exception both format arguments become empty. An exception
                        // with code 500 and a null description gives the arguments (500, "").
                        val statusCode = state.httpException?.code ?: ""
                        val errorDescription = state.httpException?.errorDescription.orEmpty()
                        binding.referenceTextView.text = String.format(
                            getString(R.string.order_result_unknown_details),
                            statusCode, errorDescription
                        )

                        val ctx = context
                        if (ctx != null) {
                            this@TransferResultFragment.binding?.resultLayout?.background =
                                ColorDrawable(ColorResolver.getColor(ctx, R.color.secondaryNegative))
                        }
                    }
                }
            }
        }

        // The block runs again on each return to STARTED, for example when coming back from the
        // bank's app, so the branch taken depends on how earlier runs changed the arguments.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val argumentCreateOrder = arguments
                // Only the first start after the fragment is shown with the create flag takes this
                // path.
                if (argumentCreateOrder != null && argumentCreateOrder.containsKey("ARGUMENT_CREATE_ORDER")) {
                    // Sent once: a later restart (back from the bank's page) loads this order's status.
                    argumentCreateOrder.remove("ARGUMENT_CREATE_ORDER")
                    // If the repository state is null, a null UUID is stored. getString then
                    // returns null on later starts, which sends them to the error branch.
                    argumentCreateOrder.putString("ARGUMENT_ORDER_UUID", (transferResultViewModel.orderRepository as SepaPaymentOrderRepository).state?.uuid?.toString())
                    // The transfer_label_hint text is passed as the label for the new order.
                    transferResultViewModel.createOrder(res.getString(R.string.transfer_label_hint))
                } else {
                    // When a UUID is present, the redirect back from the bank is tracked before
                    // its status is loaded.
                    arguments?.getString("ARGUMENT_ORDER_UUID")
                        ?.let { orderUuid ->
                            transferResultViewModel.trackBankAuthentication(R.array.CredentialsValidatedRedirect)
                            transferResultViewModel.loadResult(orderUuid)
                        }
                        ?: run {
                            // With neither argument, an unknown bank-authentication error is
                            // tracked, and ARGUMENT_ERROR is shown only if it is an
                            // HttpException2; otherwise null is passed.
                            transferResultViewModel.trackBankAuthentication(R.array.UnknownBankAuthenticationError)
                            val serializable = getArguments()?.getSerializable("ARGUMENT_ERROR")
                            transferResultViewModel.showError(serializable as? HttpException2)
                        }
                }
            }
        }
    }

    /**
     * Takes the fragment explicitly and forwards the auth mode with the BankAuthentication
     * tracking array.
     */
    private fun trackAuthMode(fragment: TransferResultFragment, authMode: AuthenticationMode) {
        fragment.transferResultViewModel.trackBankAuthentication(R.array.BankAuthentication, authMode)
    }

}
