/*
 * Picks its behaviour by callbackId: 0 refreshes the header's step progress from the activity's
 * progress count and ignores the argument, while any other id handles a provider.
 */
package app.bank.nav

import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivityState

class LoginProcessCallback(private val activity: LoginProcessActivity, private val callbackId: Int) : Function1<Any?, Unit> {
  override fun invoke(arg: Any?) {
    when (callbackId) {
      0 -> {
        val it =(arg as Int?)
        activity.binding.header.setStepProgress(activity.progressCount)
      }
      else -> {
        val it =(arg as ProviderModel?)
        if (it != null) {
          // A null provider leaves the current login state as it is; otherwise the state is
          // rebuilt from the provider's id.
          activity.loginProcessState = LoginProcessActivityState(it.id)
        }
      }
    }
  }
}
