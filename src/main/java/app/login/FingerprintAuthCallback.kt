package app.login

import app.pin2.PinManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout
import androidx.biometric.BiometricPrompt
import observers.SharedPreferencesStore

/**
 * Callbacks for the fingerprint prompt. Failed fingerprint tries are counted in the pin store
 * under "prefsKeyFingerprintAttempts".
 */
class FingerprintAuthCallback(val fragment: PinLoginFragment) : BiometricPrompt.AuthenticationCallback() {


    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only error code 13 dismisses the prompt fragment; any other error leaves it as it is.
        if (errorCode == 13) {
            // Dismisses the prompt fragment as cancelled by the app (the served prompt's own
            // cancel: it finds its BiometricFragment, if any, and cancels it from the client).
            fragment.biometricPrompt.cancelAuthentication()
        }
    }

    override fun onAuthenticationFailed() {
        val pinStore = ((fragment.viewModel.pinRepository as PinManager).observer as SharedPreferencesStore)
        // The counter is raised before the check, so tries 1 and 2 show the retry toast and the
        // third failure (count 3) disables fingerprint.
        pinStore.putInt("prefsKeyFingerprintAttempts", pinStore.getInt("prefsKeyFingerprintAttempts") + 1)
        val enableFingerprintAgain = pinStore.getInt("prefsKeyFingerprintAttempts") < 3
        if (enableFingerprintAgain) {
            fragment.postToastOnMainThread(
                    fragment.requireContext().getString(R.string.loginprocess_fingerprint_unknown))
        } else {
            // Once the limit is reached, the fingerprint view is reset and the prompt fragment
            // dismissed before the final toast.
            with(LoginProcessLoginFingerprintLayout) { fragment.binding!!.fingerprintView.showNoMoreAttempts() }
            // Dismisses the prompt fragment as cancelled by the app (the served prompt's own
            // cancel: it finds its BiometricFragment, if any, and cancels it from the client).
            fragment.biometricPrompt.cancelAuthentication()
            fragment.postToastOnMainThread(
                    fragment.requireContext()
                            .getString(R.string.loginprocess_fingerprint_nomore_attempt_message))

        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Fingerprint auth succeeded: reset the attempt counters and report the valid fingerprint
        ((fragment.viewModel.pinRepository as PinManager).observer as SharedPreferencesStore).putInt("PelnenexTries", 0)
        ((fragment.viewModel.pinRepository as PinManager).observer as SharedPreferencesStore).putInt("prefsKeyFingerprintAttempts", 0)
        fragment.viewModel.updateStatus(LoginStatus("", "VALID_FINGERPRINT"))
    }
}
