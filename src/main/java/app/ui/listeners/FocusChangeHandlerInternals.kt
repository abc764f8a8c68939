package app.ui.listeners

import android.view.View
import feedback2.SignInDialogFragment
import feedback2.ViewToggleHandler
import picker.CategoryPickerPresenter

/**
 * The UserVoice SDK copy's branch that R8 merged into [FocusChangeHandler] (kind 2: the sign-in
 * dialog's e-mail field). Left out of the build with that SDK copy (README).
 */
internal fun onSignInFocusChange(target: Any, view: View?, z: Boolean) {
    val dialog = target as SignInDialogFragment
    // Other views sharing this listener are ignored. The picker opens only when
    // inputField loses focus.
    if (view === dialog.inputField && !z) {
        CategoryPickerPresenter.open(dialog.activity, dialog.inputField.text.toString(), ViewToggleHandler(dialog, 0))
    }
}
