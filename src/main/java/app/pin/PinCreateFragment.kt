/*
 * Runs the PIN creation screen of a login process, keeping the typed digits in PinCreateViewModel.
 * Key presses arrive through KeyboardInputReceiver and go from sendKeyboardValue into the view
 * model. They come back through the pinState observer, which redraws the bullets and enables send
 * once the PIN has PINCODE_SIZE characters. The PIN_CREATE_FROM argument (1 sign-up, 2 sign-in)
 * sets the header styling in onViewCreated and, in sendValid, the analytics events and the
 * navigation target. biometricEnabled on the repository is switched on in onViewCreated and off in
 * onDetach.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bank.nav.FragmentStepActions
import app.binding.FragmentPinDefinitionBinding
import app.binding.MessageTitleBinding
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.keyboard.KeyboardInputReceiver
import app.backpress.LoginProcessNavigator
import app.pin2.PinManager
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.congrat.LoginProcessCongratKey
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivityPresenter
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import app.text.CommonUtils

class PinCreateFragment : KeyedFragment(), KeyboardInputReceiver {

    /**
     * Read once when the fragment is constructed from a remote boolean tweak that defaults to
     * false; the safe cast turns any non-Boolean result into false. In the sign-up path of
     * sendValid, false goes to the congratulation step and true exits the login process.
     */
    private val showOverviewNoAccount: Boolean =
        (MixpanelAPI.booleanTweak("show overview no account on signup", false).get() as? Boolean) ?: false
    /**
     * Set only at the end of onCreateView and nulled in onDestroyView, so every binding!! use
     * assumes a live view.
     */
    var binding: FragmentPinDefinitionBinding ? = null
    /**
     * Assigned in onViewCreated; onDetach reads it, so the view must have been created before the
     * fragment detaches.
     */
    lateinit var viewModel: PinCreateViewModel
    /**
     * Taken from the host context in onViewCreated; a host that does not implement
     * FragmentStepActions makes that cast throw.
     */
    var stepActions: FragmentStepActions? = null

    @Inject
    lateinit var tracker: Tracker2

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Binds the layout by hand, checking header, pinCode, pinCodeContainer, pinKeyboard,
     * titleSubtitle and tvError in that order and stopping at the first missing one.
     * pinCodeContainer and titleSubtitle are only checked for presence and are not passed into the
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loginprocess_pin_definition_fragment, container, false)

        // The layout root must be a RelativeLayout, otherwise this cast throws before any child is
        // checked.
        val rootView = view as RelativeLayout
        val headerId = R.id.header
        val headerView = rootView.findViewById<View?>(headerId)
        if (headerView == null) {
            // Missing some views, so we cannot bind to the layout.
            // Throw an Exception with the missing views' IDs.
            return inflateException(view, headerId)
        } else {
            val header = MessageTitleBinding.bind(headerView)
            val pinCodeId = R.id.pinCode
            val pinCode =
                rootView.findViewById<PelnenexBreadCrumbBulletView?>(pinCodeId)
            if (pinCode == null) {
                // Missing some views, so we cannot bind to the layout.
                // Throw an Exception with the missing views' IDs.
                return inflateException(view, pinCodeId)
            } else {
                val pinCodeContainerId = R.id.pinCodeContainer
                val pinCodeContainer = rootView.findViewById<RelativeLayout?>(
                    pinCodeContainerId)
                if (pinCodeContainer == null) {
                    // Missing some views, so we cannot bind to the layout.
                    // Throw an Exception with the missing views' IDs.
                    return inflateException(view, pinCodeContainerId)
                } else {
                    val pinKeyboardId = R.id.pinKeyboard
                    val pinKeyboard = rootView.findViewById<KeyboardLayout?>(pinKeyboardId)
                    if (pinKeyboard == null) {
                        // Missing some views, so we cannot bind to the layout.
                        // Throw an Exception with the missing views' IDs.
                        return inflateException(view, pinKeyboardId)
                    } else {
                        val titleSubtitleId = R.id.titleSubtitle
                        val titleSubtitle = rootView.findViewById<LinearLayout?>(
                            titleSubtitleId)
                        if (titleSubtitle == null) {
                            // Missing some views, so we cannot bind to the layout.
                            // Throw an Exception with the missing views' IDs.
                            return inflateException(view, titleSubtitleId)
                        } else {
                            val tvErrorId = R.id.tvError
                            val tvError = rootView.findViewById<TextView?>(tvErrorId)
                            if (tvError == null) {
                                // Missing some views, so we cannot bind to the layout.
                                // Throw an Exception with the missing views' IDs.
                                return inflateException(view, tvErrorId)
                            } else {
                                // The root layout fills two slots of the binding; the second is
                                // the one later used as binding.rootView for padding.
                                this.binding = FragmentPinDefinitionBinding(
                                    rootView, header, pinCode, pinKeyboard, rootView, tvError)
                                return rootView
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns Nothing, so each branch can write "return inflateException(...)" and satisfy the
     * View? return type. The message carries the full resource name in Android's "package:id/name"
     * form.
     */
    private fun inflateException(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clearing the store before super discards this fragment's PinCreateViewModel along with the
     * view, so a recreated view starts with an empty pinState.
     */
    override fun onDestroyView() {
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    /**
     * Undoes the biometricEnabled = true set in onViewCreated, through the same PinManager cast.
     */
    override fun onDetach() {
        super.onDetach()
        (viewModel.pinRepository as PinManager).biometricEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[PinCreateViewModel::class.java]
        (viewModel.pinRepository as PinManager).biometricEnabled = true
        stepActions = context as FragmentStepActions
        binding!!.header.titleText.setText(R.string.login_process_pin_create_title)
        binding!!.header.messageText.setText(R.string.login_process_pin_create_message)
        // With no arguments the whole block is skipped and the header keeps whatever state the
        // host left; a missing key counts as sign-up.
        arguments?.let {
            // 1: sign-up flow, 2: sign-in flow
            when (it.getInt("PIN_CREATE_FROM",1)) {
                // Sign-up removes the top padding and shows the header without a back button.
                // Sign-in hides the header and adds spacing_padding_container_16 of top padding.
                // Any other value changes nothing.
                1 -> {
                    binding!!.rootView.setPadding(0, 0, 0, 0)
                    stepActions?.setHeaderVisibility(true)
                    stepActions?.setHeaderBackButtonVisibility(false)
                    stepActions?.setSecureHeaderVisibility(false)
                }
                2 -> {
                    binding!!.rootView.setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_padding_container_16), 0, 0)
                    stepActions?.setHeaderVisibility(false)
                    stepActions?.setSecureHeaderVisibility(false)
                }
            }
        }
        // progressBarVisible is always true in the view model, so this always shows the progress
        // bar.
        stepActions?.setHeaderProgressBarVisibility(viewModel.progressBarVisible)
        // The bullet count comes from the same PINCODE_SIZE the observer compares against to
        // enable send.
        binding!!.pinCode.setNumberOfBullets(PinActivityPresenter.PINCODE_SIZE)
        // Selected, unselected and current bullets all get one colour, so colour does not mark the
        // position.
        val iconColor: Int = R.color.primaryPositive
        binding!!.pinCode.setColorSelectedBullets(iconColor)
        binding!!.pinCode.setColorUnselectedBullets(iconColor)
        binding!!.pinCode.setColorCurrentBullet(iconColor)
        binding!!.pinCode.setBulletSizeInDP(13)
        binding!!.pinCode.setBulletMarginInDP(35)
        binding!!.pinCode.withUnderscore = true
        binding!!.pinCode.setBulletUnderscoreWidthInDP(40)
        binding!!.pinCode.setBulletUnderscoreTopMarginInDP(25)
        binding!!.pinCode.marginless = true
        binding!!.pinCode.showValues = true
        binding!!.pinCode.buildBullets()
        binding!!.pinCode.selectBullet(-1)
        // Registers this fragment as the keypad receiver, which routes key presses to
        // sendKeyboardValue and the send key to sendValid.
        binding!!.pinKeyboard.setIPelnenexKeyboard(this)
        // Send starts disabled; only the pinState observer enables it.
        binding!!.pinKeyboard.applySendEnabled(false)
        binding!!.pinKeyboard.clearValue()
        binding!!.pinKeyboard.bottomLeftButtonMode = KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_COUNTRY_CODE
        // Tied to viewLifecycleOwner, so it stops before binding is nulled. A null buffer shows an
        // empty PIN and, since null length never equals PINCODE_SIZE, keeps send disabled.
        viewModel.pinState.observe(viewLifecycleOwner, Observer { pin: PinCodeBuffer? ->
            binding!!.pinCode.setPin(if (pin == null) "" else pin.buffer.toString())
            binding!!.pinKeyboard.applySendEnabled(pin?.buffer?.length == PinActivityPresenter.PINCODE_SIZE)
        })
    }

    /**
     * Uses the bullet view's current text as the base for the next buffer. If that text is null,
     * the pressed key alone becomes the buffer, e.g. "7" gives "7", and the error label is left as
     * it is.
     */
    override fun sendKeyboardValue(value: String) {
        val pin = binding!!.pinCode.getCurrentValue()
        if (pin != null) {
            binding!!.tvError.setVisibility(View.INVISIBLE)
            viewModel.updatePin(pin, value)
        } else {
            viewModel.updatePin(value, "")
        }
    }

    /**
     * Does nothing unless pinState holds a buffer. Otherwise it stores the buffer through
     * PinManager.setPin, then tracks and navigates according to PIN_CREATE_FROM.
     */
    override fun sendValid() {
        val pinState = viewModel.pinState
        val enteredPin = pinState.value?.buffer.toString()
        enteredPin != viewModel.defaultValue
        val pin = pinState.value
        if (pin != null) {
            (viewModel.pinRepository as PinManager).setPin(
                pin.buffer.toString())
                // Read again with default 1. Null arguments give null here, so neither branch runs
                // and the PIN is stored without tracking or navigation.
                val fragmentFrom = arguments?.getInt("PIN_CREATE_FROM", 1)
                // In sign-up, the flag decides between pushing LoginProcessCongratKey as
                // navigation history and leaving the login process; both cases then advance the
                // progress bar.
                if (fragmentFrom == 1) {
                    activity?.let {
                        (tracker as TrackerManager).setBrazeLoginAttribute(true)
                    }
                    (tracker as TrackerManager).track(R.array.PinCodeDefined)
                    // The origin property is labelled with the sign-up string; the sign-in branch
                    // sends the same SubmitPin event with the sign-in label.
                    val optionsMap: MutableMap<String, String> = HashMap()
                    optionsMap[CommonUtils.keyOf(PropertyKeys.originKey)] =
                        CommonUtils.getStringRes(R.string.property_value_signup)
                    (tracker as TrackerManager).trackWithOptions(
                        R.array.SubmitPin, CommonUtils.copyToBreakMap(optionsMap))
                    if (!showOverviewNoAccount) {
                        stepActions?.navigator?.let {
                            val historySubsription =
                                LoginProcessCongratKey(LoginProcessCongratKey::class.java.getName())
                            (it as LoginProcessNavigator).setHistory(historySubsription)
                        }
                    }
                    else {
                        stepActions?.navigator?.let { (it as LoginProcessNavigator).exitLoginProcess() }
                    }
                    stepActions?.onIncreaseProgressBar()
                }
                 else if (fragmentFrom == 2) {
                    activity?.let {
                        (tracker as TrackerManager).setBrazeLoginAttribute(true)
                    }
                    (tracker as TrackerManager).track(R.array.PinCodeDefinedSignIn)
                    val optionsMap: MutableMap<String, String> = HashMap()
                    optionsMap[CommonUtils.keyOf(PropertyKeys.originKey)] =
                        CommonUtils.getStringRes(R.string.property_value_signin)
                    (tracker as TrackerManager).trackWithOptions(
                        R.array.SubmitPin, CommonUtils.copyToBreakMap(optionsMap))
                    stepActions?.navigator?.let { (it as LoginProcessNavigator).exitLoginProcess() }
                }
            }

    }
}
