/*
 * Shows a transfer order summary and lets the user confirm it. The view model loads the order
 * details once the view has started and emits states. The companion's handleState maps each state
 * onto the bound views, switching between progress, content and the initiate button. Label edits
 * go to the view model, and a LabelUpdated state re-checks the label against LABEL_REGEX.
 * Confirming sends the instant-payment switch value to the view model, then navigates to the
 * result destination with a create-order flag.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.pelnenex.androlinxo.featurebase.R
import dagger.android.support.AndroidSupportInjection
import app.binding.TransferSummaryBinding
import app.ui.input.type.InputTextType
import app.ui.input.type.InputValueType
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.order.OrderStep
import app.ui.order.OrderFragmentAction
import app.dialog.ResourceProvider
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.injection.InjectingViewModelFactory

/**
 * Show a summary of the order to let the user confirm it.
 */
class TransferSummaryFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the state observer captures the value
     * that exists during onViewCreated.
     */
    private var binding: TransferSummaryBinding? = null

    @Inject
    lateinit var res: ResourceProvider

    /**
     * The host context must implement OrderFragmentAction, or the cast in onAttach throws
     * ClassCastException.
     */
    private lateinit var orderFragmentAction: OrderFragmentAction

    private lateinit var transferSummaryViewModel: TransferSummaryViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so res is set before any later callback reads it.
        AndroidSupportInjection.inject(this)
        orderFragmentAction = context as OrderFragmentAction
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started. Passing inclusive false keeps transferDestinationAccountsFragment
        // and pops everything above it.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.transferDestinationAccountsFragment, false)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.order_summary_fragment, container, false)
        val binding = TransferSummaryBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives in the fragment's viewModelStore and outlives this view. It is
        // notified here, before the binding is dropped.
        transferSummaryViewModel.viewModelCleared()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment rather than the view, so a recreated view gets the same instance
        // and the observer is handed its latest state.
        transferSummaryViewModel =
            ViewModelProvider(viewModelStore, InjectingViewModelFactory())[TransferSummaryViewModel::class.java]

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // handleState never writes to a released binding.
        binding?.let { binding ->
            transferSummaryViewModel.observableState.observe(viewLifecycleOwner) { state ->
                handleState(this, binding, state)
            }

            binding.payerInputView.title = getString(R.string.transfer_from_account)
            binding.beneficiaryInputView.title = getString(R.string.transfer_to_account)
            binding.labelInputView.apply {
                title = getString(R.string.transfer_label_title)
                type = InputTextType(hint = getString(R.string.transfer_label_hint))
                // Only forwards the text; validation and button enabling happen in handleState
                // when a LabelUpdated state arrives.
                onTextUpdated = { updatedLabel -> handleLabelUpdate(this@TransferSummaryFragment, updatedLabel) }
                iconInputs = ContextCompat.getDrawable(res.context, R.drawable.ic_edit)
                regularExpression = LABEL_REGEX
            }
            binding.modeInputView.apply {
                title = getString(R.string.order_summary_initiation_title)
                type = InputValueType(value = getString(R.string.order_summary_initiation_immediate_type))
            }

            binding.initiateOrderButton.setOnClickListener {
                // Read at click time even when the instant section is hidden, in which case it is
                // whatever the switch last held.
                val isInstantPaymentSwitchOn =
                    binding.instantPaymentSection.switchCompat.isChecked
                with(transferSummaryViewModel) {
                    updateOrderPaymentType(isInstantPaymentSwitchOn)
                }
                findNavController()
                    .navigate(R.id.resultAction, Bundle().apply { putBoolean("ARGUMENT_CREATE_ORDER", true) })
            }
        }

        // Loads the order details once the view lifecycle is started
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends the block while the view is stopped, and the launch is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.whenStarted {
                transferSummaryViewModel.loadData(res.getString(R.string.transfer_label_hint))
            }
        }
    }

    companion object {

        /**
         * The whole label must be 0 to 50 characters from letters, digits, hyphen, space and
         * ?:().,+. For example, "Rent March" matches, while "Rent €5" fails because € is not
         * listed.
         */
        private const val LABEL_REGEX = "^[a-zA-Z0-9\\- ?:().,+]{0,50}$"

        private fun handleState(fragment: TransferSummaryFragment, binding: TransferSummaryBinding, state: State) {
            when (state) {
                is State.Loading -> {
                    // Each Loading state also reports the Summary step to the host activity.
                    fragment.orderFragmentAction.updateStep(OrderStep.Summary)
                    binding.initialProgressBar.isVisible = true
                    binding.contentSummaryLinearLayout.isVisible = false
                    binding.initiateOrderButton.isVisible = false
                }
                is State.SetOrderDetails -> {
                    binding.initialProgressBar.isVisible = false
                    binding.contentSummaryLinearLayout.isVisible = true
                    binding.initiateOrderButton.isVisible = true
                    binding.initiateOrderButton.isEnabled = true

                    binding.amountTextView.text = state.orderDetails.amount
                    // When the shown text differs from the loaded label, the label is set as a
                    // hint, not as the text.
                    if (binding.labelInputView.text != state.orderDetails.label) {
                        binding.labelInputView.type = InputTextType(hint = state.orderDetails.label)
                    }
                    binding.payerInputView.type = InputValueType(value = state.orderDetails.payerName)
                    binding.beneficiaryInputView.type =
                        InputValueType(value = state.orderDetails.beneficiaryName)
                    // The mode row and the instant-payment section are mutually exclusive, driven
                    // by the same flag.
                    binding.modeInputView.isVisible =
                        !state.orderDetails.isInstantPaymentEnabled
                    binding.instantPaymentSection.root.isVisible =
                        state.orderDetails.isInstantPaymentEnabled
                }
                is State.NoOrderDetails -> {
                    binding.initialProgressBar.isVisible = false
                    binding.contentSummaryLinearLayout.isVisible = true
                    binding.initiateOrderButton.isVisible = true
                    // The content stays visible but confirming is blocked. The snackbar is skipped
                    // if the fragment has no activity.
                    binding.initiateOrderButton.isEnabled = false

                    fragment.run {
                        activity?.let { activity ->
                            SnackbarUtils.showWithDefaults(
                                activity,
                                res.getString(R.string.order_no_order_details),
                                SnackbarType.ERROR,
                                -1,
                            )?.show()
                        }
                    }
                }
                is State.LabelUpdated -> {
                    // The blank check comes first. Although LABEL_REGEX accepts an empty string, "
                    // " disables the button without an error message. "Rent!" reaches else,
                    // because "!" is not allowed.
                    val isEmptyLabel = binding.labelInputView.text.isBlank()
                    binding.initiateOrderButton.let {
                        when {
                            isEmptyLabel -> {
                                binding.labelInputView.errorMessage = null
                                it.isEnabled = false
                            }
                            binding.labelInputView.matchesRegex() -> {
                                binding.labelInputView.errorMessage = null
                                it.isEnabled = true
                            }
                            else -> {
                                binding.labelInputView.errorMessage =
                                    fragment.getString(R.string.transfer_summary_label_error)
                                it.isEnabled = false
                            }
                        }
                    }
                }
                is State.Cleared -> {
                    // Do nothing
                }
            }
        }

        private fun handleLabelUpdate(
            fragment: TransferSummaryFragment,
            updatedLabel: String
        ) {
            // Static helper, so the fragment is passed in explicitly to reach its view model.
            fragment.transferSummaryViewModel.updateLabel(updatedLabel)
        }
    }
}
