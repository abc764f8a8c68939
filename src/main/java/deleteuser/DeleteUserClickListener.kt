/*
 * Drives account deletion in two steps. With index 0, a click opens a confirmation dialog whose
 * Delete button carries a second listener built with index 1, and a click on that listener starts
 * the deletion in the view model's coroutine scope.
 */
package deleteuser

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment
import kotlinx.coroutines.launch

internal class DeleteUserClickListener(
	private val fragment: DeleteUserFragment,
	private val index: Int
) : View.OnClickListener, DialogInterface.OnClickListener {
	/** The dialog's Delete button acts as a click. */
	override fun onClick(dialog: DialogInterface?, which: Int) = onClick(fragment.binding.root)

	override fun onClick(view: View) {
		// Any index other than 0 is treated as the confirmed step.
		if (index == 0) {
			val buttons = ArrayList<DialogButton>()
			buttons.add(DialogButton(fragment.res.getString(R.string.cancel), null, null))
			// Cancel gets no listener, so only Delete leads on to the deletion.
			buttons.add(DialogButton(fragment.res.getString(R.string.delete), null, DeleteUserClickListener(fragment, 1)))

			DialogHelper.showDialog(
				fragment.activity,
				null,
				false,
				fragment.res.getString(R.string.delete_user_account_pop_up_title),
				fragment.res.getString(R.string.delete_user_account_confirmation),
				buttons
			)

		} else {
			val viewModel = fragment.deleteUserViewModel
			// viewModelScope ties the deletion to the view model's lifetime rather than to the
			// fragment's view.
			viewModel.viewModelScope.launch {
				viewModel.deleteUserAndEnterprise()
			}
		}
	}
}
