/*
 * Updates the change-email screen's inputs, dialogs and errors as observed values arrive. One
 * observer class serves two streams: the constructor's code decides whether each value is read as
 * the screen's set-up model or as the result of an email change, and a value of the other type
 * fails the cast with ClassCastException. A null value does nothing. For a result, the type of its
 * state picks the action: InProgress stores a loading dialog on the activity, which several later
 * error branches dismiss, and EmailChanged closes the activity.
 */
package app.settings.email

import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.Observer
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import app.accounts.detail2.ActionDispatcher
import app.dialog.LoadingDialog
import app.items.EmailChanged
import app.items.InvalidEmailFormat
import app.items.EmailAlreadyExists
import app.items.ChangeEmailModel
import app.items.UnknownError
import app.items.FillInputs
import app.items.WrongPassword
import app.items.InProgress
import app.items.FocusEmailInput
import app.items.PerformModifyEmailModel
import app.items.EmailRejected
import app.items.EmptyParamError
import views.setClickAction

/**
 * A code of 0 selects set-up handling; any other value selects result handling.
 */
class SettingsChangeEmailObserver(
    private val activity: SettingsChangeEmailActivity,
    private val code: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(code) {
            0 -> { // CHANGE_EMAIL_MODEL
                (it as ChangeEmailModel?)?.run {
                    // Each set-up model that arrives binds the change button again to an
                    // ActionDispatcher for this activity.
                    activity.binding.btChange.setClickAction(ActionDispatcher(
                            activity, 8))
                    // When the flag is false the password field is hidden entirely; when true it
                    // stays visible with the default typeface.
                    if (!emailChangePassword) {
                        activity.binding.secondInput.visibility = View.GONE
                    } else {
                        activity.binding.secondInput.typeface = Typeface.DEFAULT
                    }
                }
            }
            else -> { // PERFORM_MODIFY_EMAIL_MODEL
                (it as PerformModifyEmailModel?)?.run {
                    // This when is a statement, so a state type with no branch here is ignored.
                    when (state) {
                        is EmptyParamError -> {
                            activity.showError(
                                R.string.settings_change_email_error_empty_param)
                        }
                        is FocusEmailInput -> {
                            activity.binding.firstInput.requestFocus()
                        }
                        is InProgress -> {
                            // The dialog is kept on the activity so that the result branches below
                            // can close it.
                            activity.mProgressDialog = LoadingDialog.show(
                                activity,
                                activity.getString(R.string.wait),
                                activity.getString(R.string.settings_change_email_in_progress)
                            )
                        }
                        is WrongPassword -> {
                            // The safe call covers the case where no loading dialog was ever
                            // shown.
                            activity.mProgressDialog?.dismiss()
                            // Only the password is cleared and focused, so the entered email stays
                            // for the retry.
                            activity.binding.secondInput.setText("")
                            activity.binding.secondInput.requestFocus()
                            activity.showError(
                                R.string.settings_change_email_error_password)
                        }
                        is EmailAlreadyExists -> {
                            activity.mProgressDialog?.dismiss()
                            // Here the email is cleared and focused instead, and the password is
                            // left as typed.
                            activity.binding.firstInput.setText("")
                            activity.binding.firstInput.requestFocus()
                            activity.showError(
                                R.string.settings_change_email_error_already_exists)
                        }
                        is EmailChanged  -> {
                            activity.finish()
                        }
                        is UnknownError -> {
                            activity.mProgressDialog?.dismiss()
                            activity.showError(
                                R.string.settings_change_email_error_unknown)
                        }
                        is InvalidEmailFormat -> {
                            activity.showError(
                                R.string.settings_change_email_error_email_invalid)
                        }
                        is FillInputs -> {
                            // Puts the model's newEmail and password back into the two inputs.
                            activity.binding.firstInput.setText(newEmail)
                            activity.binding.secondInput.setText(password)
                        }
                        is EmailRejected -> {
                            // Shows the same message as InvalidEmailFormat, but also closes the
                            // loading dialog and clears the email field.
                            activity.mProgressDialog?.dismiss()
                            activity.binding.firstInput.setText("")
                            activity.binding.firstInput.requestFocus()
                            activity.showError(
                                R.string.settings_change_email_error_email_invalid)
                        }
                    }
                }
            }
        }
    }
}
