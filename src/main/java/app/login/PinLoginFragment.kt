/*
 * Drives the PIN login screen. The host activity, cast to FragmentStepActions in onAttach, has its
 * headers and action bar hidden. The view model from InjectingViewModelFactory publishes the login
 * and register statuses, which LoginEventHandler handles. Keypad values reach the view model with
 * the digits already held in the current status, and onPinDigitsChanged checks a full PIN through
 * PinManager, then publishes VALID_PIN, ERROR_PIN or NO_MORE_ATTEMPT. The biometric prompt is
 * offered when the view is created, but only while the stored fingerprint attempt count is under 3
 * and strong biometrics are available.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.bank.nav.FragmentStepActions
import app.callbacks.SwitchRunnable
import app.fragment.KeyedFragment
import app.helpers.LoginComponent
import app.injection.InjectingViewModelFactory
import app.keyboard.KeyboardInputReceiver
import app.pin2.PinManager
import sentinels.Sentinel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivityPresenter
import observers.Observer
import observers.SharedPreferencesStore
import tracking.Tracker2

/**
 * The PIN step of the login process: the user types the PIN on the keypad (or uses the
 * fingerprint); once the PIN is right the session is checked and the login process ends.
 * LoginEventHandler reacts to each LoginStatus the view model publishes.
 */
class PinLoginFragment : KeyedFragment(), KeyboardInputReceiver {

    companion object {
        /**
         * This one value gates both the canAuthenticate check and the prompt's allowed
         * authenticators, so the two always agree.
         */
        const val DEFAULT_AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG

        /** Wrong PINs allowed before the user is logged out. */
        const val MAX_PIN_TRIES = 3
    }

    /** The views of loginprocess_pin_login_fragment that the login screen updates. */
    class Binding(val root: View) {
        /**
         * Each view is looked up once, when Binding is built. A missing id throws at that point,
         * because every property is declared non-null.
         */
        val pinCode: PelnenexBreadCrumbBulletView = root.findViewById(R.id.pinCode)
        val pinKeyboard: KeyboardLayout = root.findViewById(R.id.pinKeyboard)
        val errorText: TextView = root.findViewById(R.id.errorText)
        val progress: ProgressBar = root.findViewById(R.id.progress)
        val fingerprintView: LoginProcessLoginFingerprintLayout = root.findViewById(R.id.fingerprintView)
        val logoutButton: TextView = root.findViewById(R.id.logoutButton)
    }

    lateinit var tracker: Tracker2
    lateinit var dialogsRepository: Sentinel
    lateinit var buildConfigWrapper: LoginComponent
    lateinit var preferences: Observer
    lateinit var viewModel: LoginViewModel
    lateinit var fragmentStepActions: FragmentStepActions
    lateinit var biometricPrompt: BiometricPrompt
    /**
     * This is non-null only between onCreateView and onDestroyView, so code that may run after the
     * view is gone must use binding?, as onPinDigitsChanged does.
     */
    var binding: Binding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FragmentStepActions throws ClassCastException here, and
        // onViewCreated relies on this field being set.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_pin_login_fragment, container, false)
        binding = Binding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[LoginViewModel::class.java]
        fragmentStepActions.setHeaderVisibility(false)
        fragmentStepActions.setSecureHeaderVisibility(false)
        fragmentStepActions.hideActionBar()

        val views = binding!!
        views.pinCode.buildBullets()
        views.pinKeyboard.setIPelnenexKeyboard(this)
        views.pinKeyboard.applySendEnabled(true)
        // Logout uses handler kind 0 with no status, while kinds 1 and 2 receive the login and
        // register statuses.
        views.logoutButton.setOnClickListener { LoginEventHandler(this, 0).invoke(null) }
        // These observers are tied to viewLifecycleOwner, so they stop receiving once the view is
        // destroyed and the binding is cleared.
        viewModel.loginStatus.observe(viewLifecycleOwner) { LoginEventHandler(this, 1).invoke(it) }
        viewModel.registerStatus.observe(viewLifecycleOwner) { LoginEventHandler(this, 2).invoke(it) }

        // It runs on the main executor, so FingerprintAuthCallback runs on the UI thread.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), FingerprintAuthCallback(this))
        val pinManager = viewModel.pinRepository as PinManager
        // Both conditions must hold. For example, with 3 stored fingerprint attempts the
        // fingerprint view is hidden and no prompt is shown, even when biometrics are enrolled.
        if ((pinManager.observer as SharedPreferencesStore).getInt("prefsKeyFingerprintAttempts") < 3 &&
            BiometricManager.from(requireContext()).canAuthenticate(DEFAULT_AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS) {
            views.fingerprintView.visibility = View.VISIBLE
            biometricPrompt.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.loginprocess_fingerprint_title))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setAllowedAuthenticators(DEFAULT_AUTHENTICATORS)
                    .build())
        } else {
            views.fingerprintView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun sendKeyboardValue(value: String) {
        // The digits already held in the current status go along with the new key; when no status
        // has been published yet, an empty string is sent instead.
        viewModel.onPinKeyPressed(viewModel.loginStatus.value?.value ?: "", value)
    }

    /**
     * The keypad's validate key does nothing here, and checking depends only on the digit count
     * reaching PINCODE_SIZE.
     */
    override fun sendValid() {
    }

    /**
     * Shows the digits typed so far; a complete PIN is checked against the stored one. A wrong
     * PIN counts a try (kept under "PelnenexTries"); the last allowed try locks the login.
     */
    fun onPinDigitsChanged(status: LoginStatus) {
        val pin = status.value
        binding?.pinCode?.setPin(pin)
        // Only a CHECK_PIN status with at least PINCODE_SIZE digits is checked; shorter entries
        // only update the bullets.
        if (status.oneStatus != "CHECK_PIN" || pin.length < PinActivityPresenter.PINCODE_SIZE) {
            return
        }
        val pinManager = viewModel.pinRepository as PinManager
        val pinStore = pinManager.observer as SharedPreferencesStore
        if (pinManager.checkPin(pin)) {
            // A right PIN resets the wrong-try counter to 0.
            pinStore.putInt("PelnenexTries", 0)
            viewModel.updateStatus(LoginStatus("", "VALID_PIN"))
        } else {
            // The counter is kept in preferences, so it persists beyond this fragment. For
            // example, a stored 1 gives 2 tries, which is under 3, so ERROR_PIN carries 1
            // remaining try; a stored 2 gives 3 tries and NO_MORE_ATTEMPT.
            val tries = pinStore.getInt("PelnenexTries") + 1
            pinStore.putInt("PelnenexTries", tries)
            if (tries >= MAX_PIN_TRIES) {
                viewModel.updateStatus(LoginStatus("", "NO_MORE_ATTEMPT"))
            } else {
                viewModel.updateStatus(LoginStatus("", "ERROR_PIN", MAX_PIN_TRIES - tries))
            }
        }
    }

    /** Analytics follow the session: on once it is valid, off when it is not. */
    fun setAnalyticsEnabled(enabled: Boolean) {
        tracker.setLoginSuperProperty(enabled)
    }

    fun postToastOnMainThread(message: String) {
        // Posting to the main looper lets callers on any thread show the message; the runnable
        // receives this fragment and the text.
        Handler(Looper.getMainLooper()).post(SwitchRunnable(18, this, message))
    }
}
