/*
 * Runs the amount step of an order flow. It shows whatever state TransferAmountViewModel publishes
 * and sends keyboard, erase and tag input back to it. onAttach injects the dependencies and
 * captures the host. onViewCreated gets the view model, observes its state and starts loading
 * while the view is started. onDestroyView tells the view model to clear and then drops the
 * binding. The Authorized state wires up the input controls, and later states update the amount
 * text, shake it, navigate, or show a snackbar.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.KeyboardTagBinding
import buttons.ButtonStyle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import app.account4.FragmentInjector
import javax.inject.Inject
import app.keyboard.KeyboardInputReceiver
import kotlinx.coroutines.launch
import app.braze.LoginNavigator
import app.receiver.Context2
import app.braze.Navigator
import app.ui.order.OrderStep
import app.ui.order.OrderFragmentAction
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import account.SyncStatusChecker
import app.tags.TagValueReceiver
import app.account.calc.MiscUtils
import app.injection.InjectingViewModelFactory

/**
 * Order step: the amount
 */
class TransferAmountFragment : Fragment(){

    /**
     * Filled by FragmentInjector.inject in onAttach. openBankConnection casts it to
     * LoginNavigator, so the bound instance must be of that type.
     */
    @Inject lateinit var navigator: Navigator
    /**
     * Only used here as an argument to startAddBankSecondActivity.
     */
    @Inject lateinit var hasBankConnectionRunning: SyncStatusChecker

    /**
     * The host activity, which must implement OrderFragmentAction. The Loading state further casts
     * it to OrderActivity to call updateStep.
     */
    private lateinit var orderFragmentAction: OrderFragmentAction
    /**
     * Assigned in onViewCreated, so onDestroyView and every input callback depend on onViewCreated
     * having run first.
     */
    internal lateinit var transferAmountViewModel: TransferAmountViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep views
     * after its view is destroyed.
     */
    private var binding: KeyboardTagBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback reads them.
        FragmentInjector.inject(this)
        // Throws ClassCastException if the host activity does not implement OrderFragmentAction.
        orderFragmentAction = context as OrderFragmentAction
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.transfer_amount_layout, container, false)
        binding = KeyboardTagBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called while the binding still exists. The State.Cleared branch below ignores any state
        // this produces.
        transferAmountViewModel.viewModelCleared()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is keyed on the fragment's own viewModelStore, so a recreated view gets
        // back the same view model while the fragment lives.
        transferAmountViewModel = ViewModelProvider(viewModelStore, InjectingViewModelFactory())
            .get(TransferAmountViewModel::class.java)

        // Observation is set up only when the binding exists, which holds after onCreateView and
        // before onDestroyView.
        binding?.let { binding ->
            // observe viewmodel's state
            transferAmountViewModel.observableState.observe(viewLifecycleOwner, Observer { state ->
                when (state) {
                    is State.Loading -> {
                        (orderFragmentAction as OrderActivity).updateStep(OrderStep.Amount)
                        // Loading shows the content area with the spinner and hides the empty
                        // state and the amount input container.
                        binding.content.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.emptyState.visibility = View.GONE
                        binding.container.visibility = View.GONE
                    }
                    is State.AmountUpdated -> {
                        // The erase control and the send key share one flag: both appear or enable
                        // only when the view model reports a valid amount.
                        binding.amountBlock.eraseAmountLayout.visibility =
                            if (state.isAmountValid) View.VISIBLE else View.GONE
                        binding.keyboard.applySendEnabled(state.isAmountValid)

                        // The text comes already formatted from the view model. No formatting
                        // happens here.
                        binding.amountBlock.transferAmountText.setText(state.prettyFormattedAmount)
                    }
                    is State.AmountSet -> {
                        // Moves on to the next step through the sourceAction destination, with no
                        // arguments.
                        MiscUtils.findNavController(this).navigate(R.id.sourceAction, null)
                    }
                    is State.EmailSent -> {
                        activity?.let {
                            // Only shown if the fragment is still attached to an activity. The
                            // message includes the user's email address.
                            SnackbarUtils.showWithDefaults(it,
                                snackbarText = String.format(getString(R.string.settings_email_toast_verif_mail_sended, state.userEmail)),
                                type = SnackbarType.SUCCESS,
                                duration = -1)?.show()
                        }
                    }
                    is State.EmailNotSent -> {
                        activity?.let {
                            // Same as the success case, but it uses the not-sent message and the
                            // error style.
                            SnackbarUtils.showWithDefaults(it,
                                snackbarText = String.format(getString(
                                    R.string.settings_email_toast_verif_mail_not_sended,
                                    state.userEmail
                                )),
                                type = SnackbarType.ERROR,
                                duration = -1)?.show()
                        }
                    }
                    is State.AmountError -> {
                        // Each AmountError restarts the shake animation on the amount text.
                        val shake = AnimationUtils.loadAnimation(context, R.anim.transfer_shake)
                        binding.amountBlock.transferAmountText.startAnimation(shake)
                    }
                    is State.NoPermission -> {
                        // NoPermission, EmailUnverified, NoConnection and NoEligibleAccount share
                        // one layout: content visible, spinner hidden, empty state shown, input
                        // container hidden. They differ only in the title and the button.
                        binding.content.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyState
                            .apply {
                                visibility = View.VISIBLE
                                setTitle(context.getString(R.string.order_no_permission))
                                setImage(null)
                                // Setting the button and its tap handler to null clears whatever
                                // an earlier state put on this reused empty-state view.
                                setButtonTitle(null)
                                onButtonTap = null
                            }
                        binding.container.visibility = View.GONE
                    }
                    is State.EmailUnverified -> {
                        binding.content.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyState
                            .apply {
                                visibility = View.VISIBLE
                                setTitle(context.getString(R.string.order_email_unverified))
                                setImage(null)
                                setButtonTitle(context.getString(R.string.order_email_unverified_action))
                                buttonStyle = ButtonStyle.POSITIVE
                                // The tap asks the view model to send the email. The result comes
                                // back as EmailSent or EmailNotSent.
                                onButtonTap = { sendVerificationEmail() }
                            }
                        binding.container.visibility = View.GONE
                    }
                    is State.NoConnection -> {
                        binding.content.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyState
                            .apply {
                                visibility = View.VISIBLE
                                setTitle(context.getString(R.string.order_no_connection))
                                setImage(null)
                                setButtonTitle(context.getString(R.string.order_no_connection_action))
                                buttonStyle = ButtonStyle.POSITIVE
                                // The tap calls openBankConnection, which does nothing unless the
                                // host activity is a Context2.
                                onButtonTap = { openBankConnection() }
                            }
                        binding.container.visibility = View.GONE
                    }
                    is State.NoEligibleAccount -> {
                        binding.content.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyState
                            .apply {
                                visibility = View.VISIBLE
                                setTitle(context.getString(R.string.order_no_eligible_account))
                                setImage(null)
                                setButtonTitle(null)
                                onButtonTap = null
                            }
                        binding.container.visibility = View.GONE
                    }
                    is State.ApiException -> {
                        // An API failure goes to the result screen, with the exception passed as a
                        // Serializable under "ARGUMENT_ERROR".
                        MiscUtils.findNavController(this).navigate(R.id.resultAction, Bundle().apply {
                            putSerializable("ARGUMENT_ERROR", state.httpException)
                        })
                    }
                    is State.Authorized -> {
                        binding.keyboard.apply {
                            // The send key starts disabled and is enabled only when a later
                            // AmountUpdated reports a valid amount.
                            bottomLeftButtonMode = KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_NORMAL
                            applySendEnabled(false)
                            setIPelnenexKeyboard(object : KeyboardInputReceiver {
                                override fun sendKeyboardValue(value: String) {
                                    // Each key press appends to the amount and clears the tag
                                    // selection, because a typed amount no longer matches the
                                    // selected tag.
                                    transferAmountViewModel.addAmountDigit(value)
                                    binding.tagLayout.resetTags()
                                }

                                override fun sendValid() {
                                    // The view model validates the amount, and this fragment
                                    // handles the outcome through the AmountSet and AmountError
                                    // branches.
                                    transferAmountViewModel.validateAmount()
                                }
                            })
                        }
                        // erase
                        binding.amountBlock.eraseAmountLayout.setOnClickListener {
                            // Removes one digit and clears the tag selection, for the same reason
                            // as typed input does.
                            transferAmountViewModel.removeAmountDigit()
                            binding.tagLayout.resetTags()
                        }

                        // tags
                        val tagListener = object : TagValueReceiver {
                            override fun sendTagValue(value: String) {
                                // The tag value must parse as a double. For example, "50" selects
                                // the tag 50.0 and then replaces the amount with "50".
                                binding.tagLayout.selectTag(value.toDouble())
                                transferAmountViewModel.updateAmount(value)
                            }
                        }

                        binding.tagLayout.setIPelnenexTagList(tagListener)
                        // Authorized shows only the input container and hides the content area,
                        // the spinner and the empty state.
                        binding.content.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyState.visibility = View.GONE
                        binding.container.visibility = View.VISIBLE
                    }
                    is State.Cleared -> { /* noop */}
                }
            })
        }

        // load data within the view lifecycle
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the view reaches STARTED, for example when the user returns from another
            // screen, loadData is called again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                transferAmountViewModel.loadData()
            }
        }
    }

    fun sendVerificationEmail() {
        // Called by the EmailUnverified empty-state button.
        transferAmountViewModel.sentVerificationEmail()
    }

    /**
     * The request code 10 and the sync checker are passed through to startAddBankSecondActivity as
     * given.
     */
    fun openBankConnection() {
        // The bank connection screen only opens when the host is one of the app's activities
        // (Context2). Otherwise the tap does nothing.
        if (activity is Context2) (navigator as LoginNavigator).startAddBankSecondActivity(activity as Context2, 10, hasBankConnectionRunning)
    }
}
