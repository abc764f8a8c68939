/*
 * Runs once account deletion is confirmed: it tracks the validation event, marks the session
 * logged out and clears it, removes one stored preference flag, then restarts the application if
 * the fragment's activity is a Context2.
 */
package deleteuser

import app.helpers.MainApplication
import android.webkit.ValueCallback
import app.helpers2.IntentUtils
import app.receiver.Context2
import app.tracking3.TrackerManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment
import observers.SharedPreferencesStore

internal class DeleteUserCallback(private val fragment: DeleteUserFragment) : ValueCallback<Boolean> {

	override fun onReceiveValue(value: Boolean?) {
		(fragment.tracker as TrackerManager).track(R.array.SettingsDeleteAccountValidationButtonPressed)
		fragment.session.updateLoginState(false, false)

		fragment.session.clearSession()
		(MainApplication.instance.preferences as SharedPreferencesStore).sharedPreferences.edit().run {
			remove("addBankAccountsHeaderFirstTime")
			// commit writes synchronously, so the key is gone from storage before the restart
			// below.
			commit()
		}
		(fragment.activity as? Context2)?.run { IntentUtils.restartApplication(this) }
	}
}
