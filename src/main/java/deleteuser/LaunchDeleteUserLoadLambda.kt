/*
 * Fills the delete-account screen's state. It raises a loading flag, sends the user's email when a
 * profile exists, sends the list of features that would be lost, then clears the flag.
 */
package deleteuser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.loading.DisplayLoading
import app.loading.DisplayUserMail
import app.loading.DisplayLostFeatures
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment

internal suspend fun DeleteUserFragment.launchDeleteUserLoad() {
	// The block runs again each time the view returns to STARTED, so the list is rebuilt from
	// scratch.
	viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
		with(deleteUserViewModel) {
			val featureList = ArrayList<String>()

			loadingStatus.value = DisplayLoading(true)

			// Load not premium features
			featureList += res.context.resources.getStringArray(R.array.delete_account_features)

			userRepository.getUserProfile()?.run {
				this@with.token = id ?: ""

				// Load premium features if the user has a deal
				if (userRepository.deal?.dealSource != null) {
					// Inserting at index 0 lists premium features before the standard ones.
					featureList.addAll(0, res.context.resources.getStringArray(R.array.delete_account_premium_features).toList())
				}
				loadingStatus.value = DisplayUserMail(if (isEmailVerified) email ?: "" else unverifiedEmail ?: "")
			}
			loadingStatus.value = DisplayLostFeatures(featureList)
			loadingStatus.value = DisplayLoading(false)
		}
	}
}
