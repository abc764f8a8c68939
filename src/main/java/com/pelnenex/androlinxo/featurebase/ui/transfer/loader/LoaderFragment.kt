/*
 * Shows a spinner while a payment is submitted, then reacts to the activity-scoped
 * TransferLoaderViewModel's states. onAttach takes the host's FragmentStepActions and
 * LoginProcessViewModel. onCreateView builds the binding by hand. onViewCreated starts the
 * spinner, wires the header and begins observing. Success or failure swaps the spinner for a
 * ResponseView through an animated transition. A challenge is passed to the LoginProcessNavigator,
 * and close or a new payment leaves through the navigator's weakly held activity.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import tracking.Tracker2
import animations.ExitAnimationHelper
import app.binding.BreadCrumbBinding
import app.binding.ResponseBinding
import compat.ColorResolver
import app.text.CommonUtils
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.backpress.LoginProcessNavigator
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import resources.optColor
import resources.optDrawable
import app.tracking3.PropertyKeys
import views.setClickAction

import javax.inject.Inject

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.PaymentErrorMessage
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.response.ResponseView
import androidx.viewbinding.ViewBindings

class LoaderFragment :
    KeyedFragment(), ResponseView.IResponseView {

    /**
     * Runs from the exit animation's end callback: colours the header text and close icon with
     * quaternarySystem over a transparent background.
     */
    private fun customHeaderAfterAnimation() {
        val headerColor = R.color.quaternarySystem
        binding.innerBinding.leftHeader.setTextColor(headerColor.optColor)
        binding.innerBinding.closeButton.drawable.setTint(ColorResolver.getColor(activity as Context, headerColor))
        binding.innerBinding.root.setBackgroundColor(android.R.color.transparent.optColor)
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: ResponseBinding? = null

    /**
     * Taken from the hosting activity's store in onViewCreated, so the same instance outlives this
     * fragment's view.
     */
    private lateinit var viewModel: TransferLoaderViewModel
    /**
     * Set in onAttach by casting the context, so the host activity must implement
     * FragmentStepActions or attaching throws ClassCastException.
     */
    private lateinit var activityViewModel: LoginProcessViewModel
    lateinit var fragmentStepActions: FragmentStepActions

    private fun gotoPaymentsHistory() {

        // A loading snackbar state is requested only while the payment is unfinished; a finished
        // payment produces none.
        if (!viewModel.isPaymentFinished()) {
            viewModel.createLoadingSnackbarState()
        }

        (fragmentStepActions.navigator as LoginProcessNavigator).activityWeakReference.get()?.activity
    }

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Kept so stopLoadingAnimation stops the same spinner it started; null when there is no
     * context or creation returns null.
     */
    private var animation: AnimatedVectorDrawableCompat? = null

    /**
     * Puts the screen in its in-progress look: green badge, ongoing caption, a visible animated
     * spinner and a hidden left header.
     */
    private fun initLoader() {
        binding.leftIcon.setImageDrawable(R.drawable.bg_green_circle_transfer.optDrawable)
        binding.messageText.setTextColor(R.color.secondarySystem.optColor)
        binding.messageText.text = getString(R.string.transfer_loader_ongoing)

        // context is null once detached, leaving animation null and the right icon blank.
        animation = context?.let {
            AnimatedVectorDrawableCompat.create(it, R.drawable.loginprocess_progressbar_anim_vector)
        }
        binding.rightIcon.visibility = View.VISIBLE
        binding.rightIcon.setImageDrawable(animation)

        binding.innerBinding.leftHeader.visibility = View.GONE

        animation?.start()
    }

    private fun stopLoadingAnimation() {
        animation?.stop()
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        binding.rightIcon.visibility = View.INVISIBLE
    }

    private fun initResponseView(success: Boolean, errorStatus: String?, message: String?, bankMessage: String?) {
        // Registers this fragment as the callback before passing the outcome, so the response view
        // can call close and initiatePayment.
        binding.responseView.setIResponseView(this)
        binding.responseView.setServerResponse(success, errorStatus, message, bankMessage)
    }

    /**
     * Stops the spinner, fills the response view and hides the loader parts. It then animates
     * toward the response view; the header returns only in the end callback. A success passes only
     * bankMessage, so errorStatus and message stay empty strings.
     */
    private fun updateView(success: Boolean, errorStatus: String? = "", message: String? = "", bankMessage: String? = null) {

        stopLoadingAnimation()

        initResponseView(success, errorStatus, message, bankMessage)

        // INVISIBLE keeps the header's space, so nothing shifts when onEnd shows it again.
        binding.innerBinding.root.visibility = View.INVISIBLE
        binding.messageText.visibility = View.GONE
        binding.leftIcon.visibility = View.GONE
        binding.container.visibility = View.GONE

        // The later assignments win, so the helper runs with duration 0 and delay 125 rather than
        // 250 and 250.
        ExitAnimationHelper().also {
            it.duration = 250
            it.delay = 250
            it.source = binding.responseView
            it.target = binding.container
            it.duration = 0
            it.delay = 125
            it.onEnd = Runnable {
                customHeaderAfterAnimation()
                binding.innerBinding.leftHeader.visibility = View.VISIBLE
                binding.innerBinding.root.visibility = View.VISIBLE
                binding.statusLayout.visibility = View.GONE
            }
            it.launch()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which calls setHeaderVisibility and reads
        // activityViewModel.
        fragmentStepActions = context as FragmentStepActions
        activityViewModel = fragmentStepActions.activityViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.transfer_loader_activity, container, false)
            // Holds the id of the view being looked up, reported if it is missing
            var missingId = R.id.flBadge
            // Runs at most once: it either returns the bound root or breaks at the first missing
            // view. missingId then names that view for the exception below. A child of the wrong
            // type throws ClassCastException instead.
            while (true) {
                val statusLayout = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: break
                missingId = R.id.header
                val header = ViewBindings.findChildViewById<View>(view, missingId) ?: break
                val headerBinding = BreadCrumbBinding.bind(header)
                missingId = R.id.ivBadge
                val ivBadge = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break
                missingId = R.id.ivLoader
                val ivLoader = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break
                // The inflated root must itself be a RelativeLayout; this cast has no missing-view
                // fallback.
                val rlRoot = view as RelativeLayout
                missingId = R.id.rlLoaderContainer
                val rlLoader = ViewBindings.findChildViewById<View>(view, missingId) as RelativeLayout? ?: break
                missingId = R.id.tvCaption
                val tvCaption = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break
                missingId = R.id.vResponse
                val vResponse = ViewBindings.findChildViewById<View>(view, missingId) as ResponseView? ?: break
                _binding = ResponseBinding(
                        rlRoot,
                        statusLayout,
                        headerBinding,
                        ivBadge,
                        ivLoader,
                        rlLoader,
                        tvCaption,
                        vResponse
                )
                return binding.root
            }
            val missingIdName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingIdName")
    }

    override fun onDestroyView() {
        // Clears only the fragment's own store, so the activity-scoped TransferLoaderViewModel
        // survives; _binding is nulled after super, so later reads throw.
        viewModelStore.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentStepActions.setHeaderVisibility(false)
        // The spinner starts before the view model is fetched. If activity is null, viewModel
        // stays uninitialised and no events are observed.
        initLoader()

        activity?.run {
            viewModel = ViewModelProvider(this, InjectingViewModelFactory())[TransferLoaderViewModel::class.java]

            binding.innerBinding.leftHeader.setText(R.string.transfer_action_historical)
            binding.innerBinding.leftHeader.setClickAction {
                gotoPaymentsHistory()
            }

            binding.innerBinding.rightHeader.visibility = View.GONE
            binding.innerBinding.closeButton.visibility = View.VISIBLE
            binding.innerBinding.closeButton.setClickAction {
                close()
            }

            // The payment's states replace the spinner; a challenge goes to the entered connection.
            observePaymentEvents(activityViewModel.nodeModel?.connectionId)
        }
    }

    /**
     * Maps errorStatus and errorReason to a display message and tracks SubmitPayment with success
     * false. The description entry is dropped when errorStatus is null, then the failure response
     * is shown.
     */
    private fun onPaymentFailure(viewState: TransferLoaderModel) {
        val errorMessage = PaymentErrorMessage.paymentStatusToString(
                viewState.errorStatus, viewState.errorReason)

        tracker.trackWithOptions(R.array.SubmitPayment, CommonUtils.copyToBreakMap(mapOf(
            CommonUtils.keyOf(PropertyKeys.serverSuccessKey) to false,
            CommonUtils.keyOf(PropertyKeys.descriptionKey) to viewState.errorStatus
        ).filterValues { it != null }))

        updateView(false, viewState.errorStatus, errorMessage)
    }

    /**
     * Tracks a successful SubmitPayment, then shows the success response with the optional bank
     * message.
     */
    private fun onPaymentSuccess(bankMessage: String? = null) {
        tracker.trackWithOptions(R.array.SubmitPayment, CommonUtils.copyToBreakMap(mapOf(
            CommonUtils.keyOf(PropertyKeys.serverSuccessKey) to true
        )))

        updateView(true, bankMessage = bankMessage)
    }

    private fun onChallengeRequested(channelDefinitionId: String?, connectionId: String?,
                                     challengeKeys: Array<String>?, requestId: Long?) {
        // Null inputs become an empty list, empty strings or an empty array; requestId is passed
        // as-is and may be null.
        val credentials = activityViewModel.providerModel?.challengeCredentials ?: emptyList()
        (fragmentStepActions.navigator as LoginProcessNavigator).startChallenge(
                connectionId.orEmpty(), channelDefinitionId.orEmpty(),
                credentials, challengeKeys ?: emptyArray(), requestId)
    }

    private fun observePaymentEvents(connectionId: String?) {
        // Bound to the view lifecycle, so updates stop after onDestroyView. connectionId is
        // captured once here. Null states and any unlisted state leave the spinner running.
        viewModel.model.observe(viewLifecycleOwner) { viewState ->
            viewState?.apply {
                when (transferState) {
                    TransferLoaderModel.State.Success -> {
                        onPaymentSuccess(bankMessage)
                    }
                    TransferLoaderModel.State.Fail -> {
                        onPaymentFailure(this)
                    }
                    TransferLoaderModel.State.ChallengeRequested -> {
                        onChallengeRequested(channelDefinitionId, connectionId, challengeKeys, paymentRequestId)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun close() {
        // Sets RESULT_OK and finishes the host activity; if the weak reference is cleared, only
        // the tracking happens.
        tracker.track(R.array.ClickReduce)

        val activityRef = (fragmentStepActions.navigator as LoginProcessNavigator).activityWeakReference
        activityRef.get()?.activity?.setResult(Activity.RESULT_OK)
        activityRef.get()?.activity?.finish()
    }

    override fun initiatePayment(success: Boolean) {
        tracker.track(R.array.SubmitNewPayment)

        if (!viewModel.isPaymentFinished()) {
            viewModel.createLoadingSnackbarState()
        }

        // The navigator must be a LoginProcessNavigator. CLEAR_TOP with SINGLE_TOP reuses an
        // existing OrderActivity on the back stack and drops the activities above it; the current
        // activity then finishes.
        val activity = (fragmentStepActions.navigator as LoginProcessNavigator).activityWeakReference.get()?.activity
        if (activity != null) {
            val transferIntent = Intent(activity, OrderActivity::class.java)
            transferIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(transferIntent)
            activity.finish()
        }
    }

}
