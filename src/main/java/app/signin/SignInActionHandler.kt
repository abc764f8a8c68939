/*
 * Routes sign-in screen actions by the index fixed at construction, ignoring the received value.
 * Index 0 applies the theme, tracks the submission and requests device authorization, observing
 * the result on the view lifecycle; index 1 opens password reset; any other index clears the error
 * state and refreshes the connect button.
 */
package app.signin

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsChangeObserver
import app.helpers.MainApplication
import app.account.label.AppTheme
import app.tracking3.TrackerManager

class SignInActionHandler(val fragment: SignInFragment, val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                fragment.activity?.let { AppTheme.apply(it) }

                (fragment.tracker as TrackerManager).track(R.array.SubmitSignin)

                // Reads binding with !!, so this throws if invoked after the fragment's view is
                // destroyed.
                fragment.viewModel
                    .authorizeDevice(
                        email = fragment.binding!!.email.text.toString(),
                        password = fragment.binding!!.password.text.toString(),
                        deviceId = MainApplication.instance.deviceId
                    )
                    .observe(fragment.viewLifecycleOwner, AccountsChangeObserver(fragment, 5))
            }

            1 -> {
                fragment.openResetPasswordPage()
            }

            2 -> {
                fragment.setErrorState(false)
                fragment.updateConnectButtonState()
            }

            else -> {
                fragment.setErrorState(false)
                fragment.updateConnectButtonState()
            }
        }
    }
}
