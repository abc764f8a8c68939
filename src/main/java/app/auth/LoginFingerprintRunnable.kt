package app.auth

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout

/**
 * Mode 0 shows the fingerprint message, the inner layout and the outer layout. Any other mode hides
 * only the two inner views with INVISIBLE, which keeps their space and leaves the outer layout's
 * visibility unchanged.
 */
class LoginFingerprintRunnable(private val layout: LoginProcessLoginFingerprintLayout, private val mode: Int) : Runnable {
    public override fun run() {
        when (mode) {
            0 -> {
                val binding = layout.binding
                binding.fingerprintMessage.visibility = View.VISIBLE
                binding.layout.visibility = View.VISIBLE
                layout.visibility = View.VISIBLE
            }
            else -> {
                val binding = layout.binding
                binding.fingerprintMessage.visibility = View.INVISIBLE
                binding.layout.visibility = View.INVISIBLE
            }
        }
    }
}
