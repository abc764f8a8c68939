/*
 * Takes a new email and a password, passes them to EmailViewModel, and turns each
 * PerformModifyEmailModel state it emits into dialogs, field resets or focus changes. onCreate
 * registers both observers first and then seeds pendingState with a ChangeEmailModel, which gives
 * the pendingState observer a value to fire on. The InProgress state stores a LoadingDialog in
 * mProgressDialog, and the server-outcome states dismiss it through a null-safe call. EmailChanged
 * closes the screen.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.email.change

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.InputFormBinding
import app.email.EmailViewModel
import app.injection.InjectingViewModelFactory
import app.items.ChangeEmailModel
import app.dialog.LoadingDialog
import app.items.EmailAlreadyExists
import app.items.EmailChanged
import app.items.EmailRejected
import app.items.EmptyParamError
import app.items.FillInputs
import app.items.FocusEmailInput
import app.items.InProgress
import app.items.InvalidEmailFormat
import app.items.PerformModifyEmailModel
import app.items.UnknownError
import app.items.WrongPassword
import tracking.Tracker2
import app.launch.AppUtils
import app.tracking.data.BaseEncoder
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder

class SettingsChangeEmailActivity : BaseSlidingPanelActivity() {
    lateinit var binding: InputFormBinding


    lateinit var changeEmailViewModel: EmailViewModel
    companion object {
        @JvmField
        val DEFAULT_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       binding = InputFormBinding.inflate(layoutInflater)
        onCreate(binding.root, savedInstanceState)
        // ViewModelProvider scopes the view model to this activity, so its LiveData survives
        // configuration changes.
        changeEmailViewModel = ViewModelProvider(this, InjectingViewModelFactory())[EmailViewModel::class.java]

        // The change button gets its click listener only inside this observer, so taps do nothing
        // until pendingState holds a value; each emission installs a fresh listener.
        changeEmailViewModel.pendingState.observe(this) { _ ->
            binding.btChange.setOnClickListener {
                changeEmailViewModel.changePassword(binding.etEmail.getText().toString(), binding.etPassword.getText().toString())
            }
        }
        // The model is nullable; a null model, or a state not listed here, falls through to the
        // empty else branch.
        changeEmailViewModel.uiState.observe(this) { model: PerformModifyEmailModel? ->
            when (model?.state) {
                is EmptyParamError -> showError(R.string.settings_change_email_error_empty_param)
                // The confirmation dialog was cancelled.
                is FocusEmailInput -> binding.etEmail.requestFocus()
                is InProgress -> mProgressDialog = LoadingDialog.create(
                    this, getString(R.string.wait), getString(R.string.settings_change_email_in_progress)
                )
                is WrongPassword -> {
                    mProgressDialog?.dismiss()
                    // Only the password field is cleared, so the typed email stays for the retry.
                    binding.etPassword.setText("")
                    binding.etPassword.requestFocus()
                    showError(R.string.settings_change_email_error_password)
                }
                is EmailAlreadyExists -> {
                    mProgressDialog?.dismiss()
                    binding.etEmail.setText("")
                    binding.etEmail.requestFocus()
                    showError(R.string.settings_change_email_error_already_exists)
                }
                is EmailRejected -> {
                    mProgressDialog?.dismiss()
                    binding.etEmail.setText("")
                    binding.etEmail.requestFocus()
                    showError(R.string.settings_change_email_error_email_invalid)
                }
                is InvalidEmailFormat -> showError(R.string.settings_change_email_error_email_invalid)
                is UnknownError -> {
                    mProgressDialog?.dismiss()
                    showError(R.string.settings_change_email_error_unknown)
                }
                is FillInputs -> {
                    // Writes the model's newEmail and password back into the two inputs.
                    binding.etEmail.setText(model.newEmail)
                    binding.etPassword.setText(model.password)
                }
                is EmailChanged -> {
                    // The progress dialog is dismissed before finish() so it is not left showing
                    // on a finishing activity.
                    mProgressDialog?.dismiss()
                    finish()
                }
                else -> {}
            }
        }

        (changeEmailViewModel.pendingState).value = ChangeEmailModel(AppUtils, true)
    }


    /**
     * Builds a warning-icon dialog titled with R.string.error, using resId as the message and a
     * single OK button whose two extra arguments are null.
     */
    fun showError(resId: Int) {
        DialogHelper.showDialog(this, BaseEncoder.getDrawableCompat(R.drawable.ic_warning), false, getString(R.string.error),
                getString(resId),
                listOf(DialogButton(getString(R.string.ok), null, null)))
    }



    /**
     * Tracks the screen on every resume; the casts throw ClassCastException if the root presenter
     * or its tracker is of another type.
     */
    override fun onResume() {
        super.onResume()
        ((getRootPresenter() as ObjectHolder).tracker as Tracker2).track(R.array.SettingsChangeEmailScreenDisplayed)
            initToolBar(getString(R.string.settings_change_email_title), null, false)

    }

}
