package com.pelnenex.androlinxo.featurebase.ui.identity.email.change

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.InputFormBinding
import app.email.EmailViewModel
import app.injection.InjectingViewModelFactory
import app.items.ChangeEmailModel
import app.launch.AppUtils
import app.settings.email.DialogButtonList
import app.tracking.data.BaseEncoder
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder

/**
 * Form that sends a new email and a password through EmailViewModel, and closes on success.
 */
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
        changeEmailViewModel = ViewModelProvider(this, InjectingViewModelFactory())[EmailViewModel::class.java]

        // The submit listener is attached only when pendingState emits. That emission is set at
        // the end of onCreate.
        changeEmailViewModel.pendingState.observe(this) { model: ChangeEmailModel ->
            binding.btChange.setOnClickListener {
                // The field text is read at click time, not when the listener is attached.
                changeEmailViewModel.changePassword(binding.etEmail.getText().toString(), binding.etPassword.getText().toString())
            }
        }
        changeEmailViewModel.uiState.observe(this) { emailState: ChangeEmailState ->
            when(emailState) {
                ChangeEmailState .STEP_NOTHING -> {
                    // NOTHING
                }

                // On success the screen closes and returns to the caller.
                ChangeEmailState.STEP_NEXT_OK -> {
                    finish()
                }

                ChangeEmailState.STEP_NEXT_ERROR -> {
                    // Errors always show this fixed in-progress message with a single OK button.
                    showError(R.string.settings_change_email_in_progress)
                }

            }

        }

        (changeEmailViewModel.pendingState).value = ChangeEmailModel(AppUtils(), changeEmailViewModel.buildConfigInterface, true)
    }


    fun showError(resId: Int) {
        DialogHelper.showDialog(this, BaseEncoder.getDrawableCompat(R.drawable.ic_warning), false, getString(R.string.error),
                getString(resId),
                DialogButtonList().apply {
                    add(DialogButton(getString(R.string.ok), null, null))
                })
    }



    /**
     * Tracking runs on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        (rootPresenter as ObjectHolder).tracker.track(R.array.SettingsChangeEmailScreenDisplayed)
            initToolBar(getString(R.string.settings_change_email_title), null, false)

    }

}
