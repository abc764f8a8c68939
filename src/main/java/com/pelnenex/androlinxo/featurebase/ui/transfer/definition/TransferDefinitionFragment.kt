/*
 * Runs a four-step transfer wizard (amount, source account, destination account, summary) inside a
 * child container, with a breadcrumb and header buttons that follow the current step. A presenter
 * created in onCreateView loads data and calls back through the View contract: performForwardSwipe
 * and showStep move forward, payment callbacks lock or unlock the screen, and toggleLoginMethod
 * picks fingerprint or PIN before sendPayment. Back navigation is handled by handleBack, not the
 * fragment back stack. currentIndex, summaryReached and fromFromBySummary are shared by all
 * navigation methods and decide where each move lands. setFromHistorical and setFromResult must be
 * called before onViewCreated to open directly on the summary.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import tracking.Tracker2
import compat.ColorResolver
import app.binding.BreadCrumbBinding
import app.binding.FrameHeaderBinding
import app.ui.DialogButton
import app.ui.DialogHelper
import app.account4.FragmentInjector
import app.launch.AppUtils
import app.tracking3.TrackerManager
import views.ViewUtils

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint.FingerprintDialogFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivity

/**
 * Serves as the View side of the transfer-definition contract and drives its own presenter; it
 * also implements BundleInterface.
 */
class TransferDefinitionFragment : MvpFragment<TransferDefinitionFragmentContract.Actions>(),
    TransferDefinitionFragmentContract.View,
    BundleInterface {

    /**
     * Stays null unless onCreateView finds both the content frame and the header, so every access
     * goes through safe calls.
     */
    private var binding: FrameHeaderBinding? = null
    /**
     * Assigned in onAttach by casting the host activity, which throws ClassCastException if the
     * host does not implement the contract.
     */
    private lateinit var parent: TransferDefinitionFragmentContract.ActionsActivity
    lateinit var tracker: Tracker2
    /**
     * Assigned in onViewCreated only when an activity is present; handleBack, showFragment and the
     * payment callbacks throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Created lazily in toggleLoginMethod and reused until closeDialog clears it.
     */
    private var dialog: FingerprintDialogFragment? = null
    private var cancelPopup: AlertDialog? = null
    private val handler = Handler()
    /**
     * Marks a delayed forward move that has not run yet; onPause removes the callback but leaves
     * this true, so onResume can replay it.
     */
    private var swipePending = false
    private val swipeRunnable = Runnable {
        swipePending = false
        performForwardSwipe()
    }

    /**
     * Holds one of the STEP_ constants and is also the selected breadcrumb bullet.
     */
    private var currentIndex: Int = 0
    private var fromResult = false
    private var fromHistorical = false

    /**
     * Becomes true once the summary step is reached; from then on, back and forward moves from the
     * account and amount steps return to the summary instead of stepping one by one.
     */
    private var summaryReached = false
    /**
     * True when the source-account step was opened from the summary through showStep; back from
     * the destination step then returns to the source step instead of jumping to the summary.
     */
    private var fromFromBySummary = false

    override fun onAttach(context: Context) {
        // Injection runs before the activity is read so that tracker is set before any later
        // lifecycle call uses it.
        FragmentInjector.inject(this)
        parent = activity as TransferDefinitionFragmentContract.ActionsActivity
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new presenter is created each time the view is created, and its onCreateView runs
        // before the layout is inflated.
        val presenter = TransferDefinitionFragmentPresenter(this)
        setPresenter(presenter)

        presenter.onCreateView()

        val view = inflater.inflate(R.layout.transfer_definition_fragment, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingViewId = R.ViewIds.flTransferContent
        val flTransferContent = ViewUtils.findChildViewById(missingViewId, view) as FrameLayout?
        if (flTransferContent != null) {
            missingViewId = R.ViewIds.header
            val header = ViewUtils.findChildViewById(missingViewId, view)
            if (header != null) {
                val breadcrumb: BreadCrumbBinding = BreadCrumbBinding.bind(header)
                val rootView = view as LinearLayout
                binding = FrameHeaderBinding(
                    rootView, flTransferContent, breadcrumb)
                setRootView(rootView)
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
        // Dismissing here keeps the confirmation popup from staying on screen after the view is
        // gone.
        cancelPopup?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Uses post rather than postDelayed, so a swipe interrupted by a pause runs on the next
        // loop pass after resume, not after its remaining delay.
        if (swipePending) handler.post(swipeRunnable)
    }

    override fun onPause() {
        // Removing the callback before pausing stops a delayed swipe from changing fragments while
        // the fragment is not resumed.
        handler.removeCallbacks(swipeRunnable)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getData()
        binding?.header?.backButton?.let { ViewUtils.setClickAction(it) {this.clickOnBack() }}
        binding?.header?.closeButton?.let { ViewUtils.setClickAction(it) {this.close() }}
        binding?.header?.leftHeader?.let { ViewUtils.setClickAction(it) {this.gotoHistoric() }}
        binding?.header?.rightHeader?.let { ViewUtils.setClickAction(it) {this.cancel() }}


        // Example: fromHistorical true gives index 3, the back arrow and no right button;
        // fromResult alone shows the left text button labelled historical instead of the arrow.
        if (fromHistorical || fromResult) {
            currentIndex = STEP_SUMMARY
            summaryReached = true
            setLeftHeaderButton(fromHistorical)
            setRightHeaderButton(NOTHING)

        } else {
            presenter.startANewPayment()
        }

        binding?.header?.breadcrumb?.let {
            it.setNumberOfBullets(NUMBER_STEP)
            it.draw()
            it.selectBullet(currentIndex)
        }

        if (activity != null) {
            binding?.content?.also {
                fragmentManager = childFragmentManager
                // Adds the first child only when the container is empty, so a child restored after
                // recreation is not added a second time; a new payment gets the summary fragment
                // in its amount mode (true).
                if (fragmentManager.findFragmentById(it.id) == null) {
                val trans = fragmentManager.beginTransaction()
                trans.add(it.id,
                    TransferSummaryFragment.newInstance(!fromHistorical && !fromResult)
                    , null)
                trans.commit()
                }
            }

        }
        (tracker as TrackerManager).track(R.array.ViewPayment)
        (tracker as TrackerManager).logBrazeEvent(R.string.view_transfer)
    }

    override fun closeDialog() {
        if (this.dialog != null) {
            this.dialog!!.dismiss()
        }
        this.dialog = null
    }

    /**
     * Lets the presenter disable all four header buttons together, for example while a request is
     * running.
     */
    override fun enableNavigation(enabled: Boolean) {
        binding?.header?.backButton?.isEnabled = enabled
        binding?.header?.rightHeader?.isEnabled = enabled
        binding?.header?.leftHeader?.isEnabled = enabled
        binding?.header?.closeButton?.isEnabled = enabled
    }

    override fun enableRootview(enable: Boolean) {
        parent.enableTouchEvent(enable)
    }

    override fun fingerprintValidate() {
        validatePayment()
    }

    /**
     * Before the summary is reached only the bullet moves; afterwards any step other than the
     * summary shows back only, and the summary step also shows Cancel.
     */
    override fun forceIndicatorPosition(step: Int) {
        currentIndex = step
        binding?.header?.breadcrumb?.selectBullet(currentIndex)

        if (summaryReached && currentIndex != STEP_SUMMARY) {
            setLeftHeaderButton(true)
            setRightHeaderButton(NOTHING)
        } else if (summaryReached) {
            setLeftHeaderButton(true)
            setRightHeaderButton(CANCEL)
        }
    }

    /**
     * Example: after the summary was reached, from STEP_TO with fromFromBySummary false, back
     * replaces the content with the summary, sets index 3 and shows back plus Cancel.
     */
    fun handleBack() {
        when (currentIndex) {
            // The amount step is shown by the summary fragment itself, so returning to the summary
            // only changes the index and closes the keyboard without replacing the fragment; the
            // cast throws if another fragment is in the container.
            STEP_AMOUNT -> if (summaryReached) {
                currentIndex = STEP_SUMMARY

                val summaryFragment = fragmentManager.findFragmentById(R.ViewIds.flTransferContent) as TransferSummaryFragment
                summaryFragment.closeAmountKeyboard()

            } else {
                if (isAdded && activity != null) {
                    activity!!.finish()
                }
                // Returns early because the activity is finishing, which skips the breadcrumb
                // update at the end.
                return
            }

            STEP_FROM -> if (summaryReached) {
                showFragment(STEP_SUMMARY, TransferSummaryFragment.newInstance(false), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(CANCEL)
            } else {
                showFragment(STEP_AMOUNT, TransferSummaryFragment.newInstance(true), false)
                setLeftHeaderButton(false)
                setRightHeaderButton(CLOSE)
            }

            STEP_TO -> if (summaryReached && !fromFromBySummary) {
                showFragment(STEP_SUMMARY, TransferSummaryFragment.newInstance(false), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(CANCEL)
            } else {
                showFragment(STEP_FROM, TransferAccountsFragment.newInstance(this,true, false), false)
                setLeftHeaderButton(true)
                setRightHeaderButton(NOTHING)
            }

            STEP_SUMMARY -> if (fromHistorical || fromResult) {
                if (isAdded && activity != null) {
                    activity!!.finish()
                }
            } else {
                // Leaving the summary clears both flags, so the next forward move from STEP_TO
                // reaches the summary again through performForwardSwipe.
                summaryReached = false
                fromFromBySummary = false

                showFragment(STEP_TO, TransferAccountsFragment.newInstance(this,false, false), false)
                setLeftHeaderButton(true)
                setRightHeaderButton(NOTHING)
            }
        }

        binding?.header?.breadcrumb?.selectBullet(currentIndex)
    }

    override fun onSuccess(hasData: Boolean) {}
    override fun onLoad(load: Boolean) {}

    fun setFromHistorical(fromHistorical: Boolean) {
        this.fromHistorical = fromHistorical
    }

    fun setFromResult(fromResult: Boolean) {
        this.fromResult = fromResult
    }

    /**
     * Re-enables touch and the validation button after a failed send; the cast and !! throw if the
     * container holds no fragment.
     */
    override fun paymentNotSended() {
        if (isAdded && activity != null) {
            enableRootview(true)
            val frag = fragmentManager.findFragmentById(R.ViewIds.flTransferContent) as TransferSummaryFragment?
            frag!!.activateTransferValidationButton(true)
        }
    }

    override fun paymentSended() {
        val activity = activity
        // runOnUiThread finishes at once when already on the UI thread and otherwise posts the
        // finish to it; nothing happens if the fragment is detached.
        activity?.runOnUiThread { activity.finish() }
    }

    override fun paymentSending() {
        // Blocks touch on the host and the validation button so the payment cannot be sent twice
        // while it is in progress.
        enableRootview(false)
        val frag = fragmentManager.findFragmentById(R.ViewIds.flTransferContent) as TransferSummaryFragment?
        frag!!.activateTransferValidationButton(false)
    }

    /**
     * The delay is in milliseconds; zero or negative moves at once, while a positive value waits
     * through swipeRunnable and can be replayed after a pause.
     */
    override fun performForwardSwipe(delay: Int) {
        if (delay <= 0) {
            performForwardSwipe()
        } else {
            swipePending = true
            handler.postDelayed(swipeRunnable, delay.toLong())
        }
    }

    override fun showBreadcrumb(show: Boolean) {
        binding?.header?.breadcrumb?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the two account steps are handled; any other value just refreshes the bullet for the
     * current index.
     */
    override fun showStep(step: Int) {
        when (step) {
            STEP_FROM -> {
                // Opening the source step from the summary sets this flag so handleBack on the
                // destination step returns here and not to the summary.
                fromFromBySummary = true
                showFragment(STEP_FROM, TransferAccountsFragment.newInstance(this,true, true), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(NOTHING)
            }

            STEP_TO -> {
                fromFromBySummary = false
                showFragment(STEP_TO, TransferAccountsFragment.newInstance(this,false, true), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(NOTHING)
            }

            else -> {
            }
        }

        binding?.header?.breadcrumb?.selectBullet(currentIndex)
    }

    override fun toggleLoginMethod(allowFingerprint: Boolean) {

        // Inside apply the activity is the receiver, so the dialog goes to the activity's
        // supportFragmentManager and startActivityForResult below is called on the activity, whose
        // result callback receives PIN_CODE_REQUEST.
        activity?.apply {
            if (!isFinishing) {
                // Fingerprint is used only when the device supports it, the caller allows it and
                // the presenter still grants a fingerprint attempt; otherwise any open dialog is
                // closed and the PIN screen starts.
                if (fingerprintEnabled() && allowFingerprint && presenter.attemptLeftForFingerprint()) {
                    if (dialog == null) dialog = FingerprintDialogFragment.newInstance(this@TransferDefinitionFragment)
                    // The isAdded check keeps the same dialog instance from being shown twice.
                    if (dialog != null && !dialog!!.isAdded) {
                        // Cancelling the fingerprint dialog gives touch back to the host screen;
                        // dismiss is a no-op.
                        dialog!!.onCancel(object : DialogInterface {
                            override fun cancel() {
                                enableRootview(true)
                            }

                            override fun dismiss() {}
                        })

                        dialog!!.show(supportFragmentManager, "dialog")
                    }
                } else {

                    if (dialog != null) {
                        closeDialog()
                    }

                    val intent = Intent(activity, PinActivity::class.java)
                    startActivityForResult(intent, PIN_CODE_REQUEST)
                }
            }
        }

    }

    /**
     * Also reached through fingerprintValidate after a successful fingerprint check.
     */
    fun validatePayment(){
        presenter.sendPayment()
    }

    private fun cancel() {
        if (!isAdded || activity == null) {
            return
        }

        // Opens the popup only if none is currently showing, so repeated taps do not stack
        // dialogs.
        if (cancelPopup == null || !cancelPopup!!.isShowing) {
            showCancelPopup()
        }
    }

    private fun clickOnBack() {
        handleBack()
    }

    private fun close() {
        if (!isAdded || activity == null) {
            return
        }

        // Coming from a result asks for confirmation first; otherwise the activity finishes
        // without a prompt.
        if (fromResult) {
            showCancelPopup()

        } else {
            activity!!.finish()
        }
    }

    private fun fingerprintEnabled(): Boolean {
        // The checks short-circuit in order: token, USE_FINGERPRINT permission, then hardware and
        // enrolled fingerprints, so the fingerprint service is only looked up when the first two
        // pass.
        return presenter.hasToken() && ColorResolver.checkSelfPermission(
            AppUtils.getAppInstance(),
            "android.permission.USE_FINGERPRINT"
        ) == PackageManager.PERMISSION_GRANTED && (AppUtils.getAppInstance().getSystemService(
            Context.FINGERPRINT_SERVICE
        ) as FingerprintManager).let { it.isHardwareDetected && it.hasEnrolledFingerprints() }

    }

    private fun gotoHistoric() {
        val context = activity
        if (context != null) {
            val bundle = Bundle()
            // The extra tells the history screen it was opened from the transfer flow.
            bundle.putBoolean("fromTransferAmount", true)

            val intent = Intent(context, TransferHistoricalActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Shows either the back arrow or the left text button, never both; the historical label is set
     * only when fromResult is true.
     */
    private fun setLeftHeaderButton(displayBack: Boolean) {
        val fromResult = this.fromResult
        if (fromResult) {
            binding?.header?.leftHeader?.text = getString(R.string.transfer_action_historical)
        }
        binding?.header?.leftHeader?.visibility = if (displayBack) View.GONE else View.VISIBLE
        binding?.header?.backButton?.visibility = if (displayBack) View.VISIBLE else View.GONE
    }

    /**
     * Modes follow the companion constants; any value other than CLOSE or CANCEL hides both
     * buttons, and afterwards rightHeader is visible with the cancel text only in CANCEL mode.
     */
    private fun setRightHeaderButton(rightButtonMode: Int) {
        when (rightButtonMode) {
            CLOSE -> {
                binding?.header?.closeButton?.visibility = View.VISIBLE
                binding?.header?.rightHeader?.visibility = View.GONE
            }
            CANCEL -> {
                binding?.header?.closeButton?.visibility = View.GONE
                binding?.header?.rightHeader?.visibility = View.VISIBLE
                binding?.header?.rightHeader?.text = getString(R.string.transfer_action_cancel)
            }
            else -> {
                binding?.header?.closeButton?.visibility = View.GONE
                binding?.header?.rightHeader?.visibility = View.GONE
            }
        }

        binding?.header?.rightHeader?.also { text ->
            if (rightButtonMode == CANCEL) {
                text.visibility = View.VISIBLE
                text.text = getString(R.string.transfer_action_cancel)
            } else {
                text.visibility = View.GONE
            }
        }
    }

    private fun showCancelPopup() {
        // The returned dialog is kept so that cancel can tell whether it is still showing and
        // onDestroyView can dismiss it.
        cancelPopup = DialogHelper.showDialog(activity, null, true,
            getString(R.string.transfer_summury_popup_title),
            getString(R.string.transfer_summury_popup_message),
            object : ArrayList<DialogButton>() {
                init {
                    // No listener is given for the first button, so it only closes the dialog.
                    add(DialogButton(getString(R.string.transfer_summury_popup_action_cancel), null, null))
                    add(DialogButton(getString(R.string.transfer_summury_popup_action_confirm), null, View.OnClickListener { parentDialog ->
                        if (isAdded && activity != null) {
                            (tracker as TrackerManager).track(R.array.CancelPayment)
                            activity!!.finish()
                        }
                        }
                    ))
                }
            }
        )
    }

    /**
     * Sets currentIndex before the commit, and commit only schedules the replace, so the index
     * changes before the new child is attached.
     */
    private fun showFragment(indexTargeted: Int, fragmentTargeted: Fragment, forward: Boolean) {
        currentIndex = indexTargeted

        val trans = fragmentManager.beginTransaction()
        // Forward moves slide in from the right and out to the left; backward moves mirror that.
        val rightEnter = if (forward) R.anim.enter_from_right else R.anim.enter_from_left
        val leftOut = if (forward) R.anim.exit_to_left else R.anim.exit_to_right

        // Pop animations are 0 because the transaction is never added to the back stack.
        trans.setCustomAnimations(
            rightEnter,
            leftOut,
            0, 0)
        trans.replace(R.ViewIds.flTransferContent, fragmentTargeted, null)
        trans.commit()
    }

    /**
     * Example: from STEP_FROM this shows the destination list and sets index 2; from STEP_TO it
     * marks the summary as reached and shows it; at STEP_SUMMARY only the bullet is refreshed.
     */
    private fun performForwardSwipe() {
        when (currentIndex) {
            STEP_AMOUNT ->
                if (summaryReached) {
                    currentIndex = STEP_SUMMARY

                    val summaryFragment = fragmentManager.findFragmentById(R.ViewIds.flTransferContent) as TransferSummaryFragment
                    summaryFragment.closeAmountKeyboard()

                } else {
                    showFragment(STEP_FROM, TransferAccountsFragment.newInstance(this,true, true), true)
                    setLeftHeaderButton(true)
                    setRightHeaderButton(NOTHING)
                }

            STEP_FROM -> {
                showFragment(STEP_TO, TransferAccountsFragment.newInstance(this,false, true), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(NOTHING)
            }

            STEP_TO -> {
                summaryReached = true
                fromFromBySummary = false
                showFragment(STEP_SUMMARY, TransferSummaryFragment.newInstance(false), true)
                setLeftHeaderButton(true)
                setRightHeaderButton(CANCEL)
            }
        }

        binding?.header?.breadcrumb?.selectBullet(currentIndex)
    }

    companion object {
        /**
         * Request code for the PIN screen started in toggleLoginMethod.
         */
        const val PIN_CODE_REQUEST = 5;
        const val SEND_PAYMENT_REQUEST = 6;
        const val HISTORY_REQUEST = 7;
        /**
         * Step indexes 0 to 3 match the breadcrumb bullets, so NUMBER_STEP must equal their count.
         */
        const val STEP_AMOUNT = 0
        const val STEP_FROM = 1
        const val STEP_TO = 2
        const val STEP_SUMMARY = 3

        private const val NUMBER_STEP = 4

        /**
         * Right-header modes read by setRightHeaderButton.
         */
        private const val NOTHING = 0
        private const val CLOSE = 1
        private const val CANCEL = 2
    }

}
