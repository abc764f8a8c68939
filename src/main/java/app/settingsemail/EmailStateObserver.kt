/*
 * Renders two different state streams for SettingsEmailActivity. The stream depends on the type
 * fixed at construction. Type 0 expects SettingsSendActivationEmailModel values and drives a
 * loading dialog plus success or error snackbars. Any other type expects SettingsEmailModel
 * values, rebinds the screen's buttons and shows or hides layouts per email state. The activation
 * branch shares activity.loadingDialog as its only record of an open dialog: the Sending state
 * creates it, and the Sent or Failed states dismiss it and reset it to null.
 */
package app.settingsemail

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dialog.LoadingDialog
import app.helpers2.IntentUtils
import app.launch.AppUtils
import app.options.ActivationEmailFailed
import app.options.EmailVerified
import app.options.NoEmail
import app.options.NewEmailUnverified
import app.options.NoUserProfile
import app.options.ActivationEmailSending
import app.options.CurrentEmailUnverified
import app.options.ActivationEmailSent
import app.options.SettingsEmailModel
import app.options.SettingsSendActivationEmailModel
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity

/**
 * Observes, for [SettingsEmailActivity], either the activation email sending state (type 0)
 * or the email settings state (any other type).
 */
class EmailStateObserver(private val activity: SettingsEmailActivity, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (type == 0) {
            // A null value returns without doing anything. A non-null value of another class
            // throws ClassCastException, because `as T?` lets only null through.
            val emailModel = value as SettingsSendActivationEmailModel? ?: return
            val state = emailModel.state
            val email = emailModel.emailUnverified
            when (state) {
                is ActivationEmailSending -> {
                    // Sending is in progress.
                    if (activity.loadingDialog == null) {
                        // The null check stops repeated Sending emissions from stacking a second
                        // dialog on top of the first.
                        activity.loadingDialog = LoadingDialog.show(activity, activity.getString(R.string.wait), activity.getString(R.string.settings_email_dialog_message))
                    }
                }

                is ActivationEmailSent -> {
                    // Sending finished -> success
                    activity.loadingDialog?.dismiss()
                    // Resetting the field lets a later Sending state open a fresh dialog. The
                    // safe-call skips dismiss when no dialog was open.
                    activity.loadingDialog = null

                    // The success snackbar appears only when app-wide UI callbacks are available.
                    // If they are missing, the success is silent.
                    val uiCallbacks = AppUtils.getUiCallbacks()
                    if (uiCallbacks != null) {
                        // getString inserts email into the resource's format placeholder before
                        // the text reaches the snackbar.
                        SnackbarUtils.showWithDefaults(
                            uiCallbacks,
                            String.format(activity.getString(R.string.settings_email_toast_verif_mail_sended, email)),
                            SnackbarType.SUCCESS
                        )?.show()
                    }
                }

                is ActivationEmailFailed -> {
                    // Sending finished -> error
                    activity.loadingDialog?.dismiss()
                    activity.loadingDialog = null

                    // This branch passes the activity itself, so unlike the success branch it has
                    // no null check.
                    SnackbarUtils.showWithDefaults(
                        activity,
                        String.format(activity.getString(R.string.settings_email_toast_verif_mail_not_sended, email)),
                        SnackbarType.ERROR
                    )?.show()
                }
            }
        } else {
            // The same null rule as the activation branch applies: a null settings model skips
            // rendering entirely.
            val emailModel = value as SettingsEmailModel? ?: return
            with(activity.binding) {
                // Click actions are rebound on every emission, so each lambda captures the latest
                // model. The verification button reads unverifiedEmail from that captured model
                // when tapped.
                btChangeEmail.setClickAction { SettingsEmailActivity.openChangeEmail(activity, emailModel, it) }
                btSendVerificationEmail.setClickAction {
                    val email = emailModel.unverifiedEmail
                    activity.emailViewModel.sendActivationEmail(email)
                }
                btSupportContact.setClickAction { IntentUtils.restartApplication(activity) }
                val state = emailModel.state
                val email = emailModel.email

                // NoEmail and EmailVerified render identically; CurrentEmailUnverified and
                // NewEmailUnverified differ only in the message text.
                when (state) {
                    // While no profile exists, only the progress bar is visible. Title, message
                    // and buttons keep whatever the previous state left.
                    NoUserProfile -> {
                        progressBar.show()
                        firstLayout.hide()
                    }

                    NoEmail -> {
                        progressBar.hide()
                        firstLayout.show()
                        titleText.text = email
                        secondLayout.hide()
                        // No verification can be sent here, so both the message area and the send
                        // button are hidden.
                        btSendVerificationEmail.hide()
                    }

                    EmailVerified -> {
                        progressBar.hide()
                        firstLayout.show()
                        titleText.text = email
                        secondLayout.hide()
                        btSendVerificationEmail.hide()
                    }

                    CurrentEmailUnverified -> {
                        progressBar.hide()
                        firstLayout.show()
                        titleText.text = email
                        secondLayout.show()
                        btSendVerificationEmail.show()

                        // The message starts from the not-verified error, and each array entry is
                        // folded in order. For example, a two-entry array yields
                        // concatStrings(concatStrings(error, first), second).
                        var errorText = activity.getString(R.string.settings_email_error_not_verified)
                        // userHasPayment selects which string array supplies the appended lines.
                        val texts =
                            if (emailModel.userHasPayment) activity.resources.getStringArray(R.array.settings_email_list_when_payment_active)
                            else activity.resources.getStringArray(R.array.settings_email_list)
                        for (text in texts) {
                            errorText = concatStrings(errorText, text)
                        }
                        messageText.text = errorText
                    }

                    NewEmailUnverified -> {
                        progressBar.hide()
                        firstLayout.show()
                        titleText.text = email
                        secondLayout.show()
                        btSendVerificationEmail.show()

                        // The bold span covers the whole address, from index 0 to its length, with
                        // span flags 0.
                        val unverifiedEmail = SpannableString(emailModel.unverifiedEmail)
                        unverifiedEmail.setSpan(StyleSpan(Typeface.BOLD), 0, unverifiedEmail.length, 0)
                        val builder = SpannableStringBuilder()
                        builder.append(activity.getString(R.string.settings_emails_error_not_verified_part_one))
                        builder.append(unverifiedEmail)
                        builder.append(activity.getString(R.string.settings_emails_error_not_verified_part_two))
                        // BufferType.SPANNABLE keeps the bold span when the built text is
                        // displayed.
                        messageText.setText(builder, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }

    }
}
