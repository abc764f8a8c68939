package app.login

import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivityPresenter
import com.pelnenex.data.shared.client.auth.AuthStatus
import app.provider.ProviderModel

/**
 * State of the pin login process: entered value, current step, pin attempt and authentication status.
 */

data class LoginStatus (
    val value: String = "",
    val oneStatus: String = "CHECK_PIN",
    val displayedPinAttempt: Int = -1,
    val authStatus: AuthStatus? = null,
    val financialInstitutionSelected: ProviderModel? = null
) {
    // pin being typed, seeded with the initial value
    var pinBuffer: StringBuilder = StringBuilder(PinActivityPresenter.PINCODE_SIZE)

    init {
        // The field's presized builder is replaced here, so the buffer always starts holding a
        // copy of `value`.
        pinBuffer = StringBuilder(value)
    }

    override fun toString(): String {
        // `pinBuffer` is left out, so logging this object never prints the digits being typed.
        return "LoginProcessLoginModel(value=$value, oneStatus=$oneStatus, displayedPinAttempt=$displayedPinAttempt, " +
                "authStatus=$authStatus, financialInstitutionSelected=$financialInstitutionSelected)"
    }
}
