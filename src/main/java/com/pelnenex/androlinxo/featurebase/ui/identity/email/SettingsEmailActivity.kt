package com.pelnenex.androlinxo.featurebase.ui.identity.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseInjectableViewModel
import app.binding.LargeButtonsBinding
import app.dialog.LoadingDialog
import app.injection.InjectingViewModelFactory
import app.options.EmailVerified
import app.options.NoEmail
import app.options.NewEmailUnverified
import app.options.NoUserProfile
import app.options.CurrentEmailUnverified
import app.options.SettingsEmailModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo

/**
 * Shows the account email state from the user profile, with actions to change it, resend
 * verification, or contact support.
 */
class SettingsEmailActivity : BaseSlidingPanelActivity() {
    lateinit var loadingDialog: LoadingDialog
    lateinit var binding: LargeButtonsBinding
    lateinit var emailViewModel: BaseInjectableViewModel

    override fun onResume() {
        super.onResume()
        initToolBar(getString(R.string.settings_email), null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LargeButtonsBinding.inflate(layoutInflater)
        // The binding is inflated first because this base onCreate overload takes its root view.
        onCreate(binding.root, savedInstanceState)
        emailViewModel = ViewModelProvider(this, InjectingViewModelFactory())[BaseInjectableViewModel::class.java]

        // Each model replaces the email text. The not-verified notice and the verification button
        // are hidden first; only the NewEmailUnverified and CurrentEmailUnverified branch shows them and sets the
        // other buttons.
        emailViewModel.errorLiveData.observe(this) { t: SettingsEmailModel ->
            binding.llEmailNotVerified.visibility = View.GONE
            binding.btSendVerificationEmail.visibility = View.GONE
            when (t.state) {
                is NoEmail -> binding.tvCurrentEmail.text = getString(R.string.settings_no_email)

                is NoUserProfile, is EmailVerified -> {
                    // display new email address
                    binding.tvCurrentEmail.text = t.email
                }

                // CurrentEmailUnverified means the pending unverified address equals the current one.
                // NewEmailUnverified means a different address is pending.
                is NewEmailUnverified, is CurrentEmailUnverified -> {
                    // show the non verified email in the textView with a notice
                    // "Not verified ..."
                    binding.tvCurrentEmail.text = t.email
                    binding.llEmailNotVerified.visibility = View.VISIBLE
                    binding.tvEmailNotVerified.text = getString(R.string.settings_unverified, t.unverifiedEmail)
                    // The verification button is hidden first and shown again only when
                    // canChangeEmail is true.
                    binding.btSendVerificationEmail.visibility = View.GONE
                    if (t.userHasPayment) {
                        // user has right to change its login, so display the
                        // "change" buttons
                        binding.btChangeEmail.visibility = View.VISIBLE
                        binding.btChangeEmail.text = getString(R.string.settings_change_email)
                        binding.btSendVerificationEmail.visibility = View.VISIBLE
                        binding.btSendVerificationEmail.text = getString(R.string.settings_verification_email)
                        binding.btSupportContact.visibility = View.GONE
                    } else {
                        // user has not right to change its login, so prevent him by displaying a link to the support form
                        binding.btSupportContact.visibility = View.VISIBLE
                        binding.btSupportContact.text = getString(R.string.support_contact)
                        binding.btChangeEmail.visibility = View.GONE
                        binding.btSendVerificationEmail.visibility = View.GONE
                    }
                }
            }
            // The listener is rebuilt on every emission so it captures the latest model. It is
            // attached even when the button is hidden.
            val openChangeEmailListener: (View) -> Unit = {
                openChangeEmail(this, t, it)
            }
            binding.btChangeEmail.setOnClickListener(openChangeEmailListener)
        }

        // The loader and the content are never visible together.
        emailViewModel.loadingLiveData.observe(this) { loading: Boolean ->
            binding.pbLoader.visibility = if (loading) View.VISIBLE else View.GONE
            binding.llContent.visibility = if (loading) View.GONE else View.VISIBLE
        }

        // This runs after both observers are attached. LiveData delivers the value once the
        // activity is started.
        this.refreshEmailState()
    }

    /**
     * Reads the profile synchronously and publishes exactly one model. setValue must run on the
     * main thread.
     */
    fun refreshEmailState() {
        // gather information regarding user email address
        val runUpdateUserProfileInfo: UserProfileInfo? = emailViewModel.userRepository.getUserProfile()

        // gestion du mail courant
        if (runUpdateUserProfileInfo == null) {
            // A missing profile yields NoUserProfile, built with the option alone.
            emailViewModel.errorLiveData.value =
                SettingsEmailModel(
                    NoUserProfile.INSTANCE,
                )

        } else if (runUpdateUserProfileInfo.email.isNullOrEmpty()) {

            // Email emptiness is checked before the unverified address. A pending address with no
            // current email therefore shows as NoEmail.
            emailViewModel.errorLiveData.setValue(
                SettingsEmailModel(
                    NoEmail.INSTANCE
                )
            )
        } else if (runUpdateUserProfileInfo.unverifiedEmail.isNullOrEmpty()) {
            emailViewModel.errorLiveData.setValue(
                SettingsEmailModel(
                    EmailVerified.INSTANCE,
                    email = runUpdateUserProfileInfo.email ?: ""
                )
            )

        } else if (runUpdateUserProfileInfo.unverifiedEmail == runUpdateUserProfileInfo.email) {
            // rights to modify user information
            emailViewModel.errorLiveData.setValue(
                SettingsEmailModel(
                    CurrentEmailUnverified.INSTANCE,
                    email = runUpdateUserProfileInfo.email ?: "",
                    unverifiedEmail = runUpdateUserProfileInfo.unverifiedEmail ?: "",
                    userHasPayment = emailViewModel.userRepository.hasPermission(Feature.Payment)
                )
            )
        } else {
            // Only the CurrentEmailUnverified model is built with the Feature.Payment permission as its fourth
            // argument. This model passes none.
            emailViewModel.errorLiveData.setValue(
                SettingsEmailModel(
                    NewEmailUnverified.INSTANCE,
                    email = runUpdateUserProfileInfo.email ?: "",
                    unverifiedEmail = runUpdateUserProfileInfo.unverifiedEmail ?: "")
            )
        }

    }

    override fun onUserProfileInfoUpdated() {
        super.onUserProfileInfoUpdated()
        // Profile updates recompute the state so the screen follows the latest profile.
        this.refreshEmailState()
    }

    companion object {
        @JvmField
        val DEFAULT_ZERO = 0

        fun openChangeEmail(activity: SettingsEmailActivity, model: SettingsEmailModel, view: View) {
            // Starts the change screen for a result under activity.REQUEST_CODE.
            activity.startActivityForResult(
                Intent(
                    activity,
                    SettingsChangeEmailActivity::class.java
                ), activity.REQUEST_CODE
            )
        }
    }
}
