package com.pelnenex.androlinxo.featurebase.ui.identity.email.change

import app.account4.BannedDomainsTask
import app.account4.EmailConfirmationDialog
import app.email.EmailUpdatePresenter
import app.email.EmailViewModel
import app.injection.FeatureComponent
import app.items.EmptyParamError
import app.items.InvalidEmailFormat
import app.items.PerformModifyEmailModel
import app.launch.AppUtils
import app.tracking.data.BaseEncoder.Companion.isValidEmail

/**
 * The change-email form's submit: both fields must be filled (after trimming) and the address
 * valid, otherwise the error state is posted to uiState and nothing is sent. Then the user confirms
 * the new address in a dialog; on confirmation EmailUpdatePresenter posts InProgress and sends
 * UpdateEmailAction, whose answer (TaskCallback kind 2) posts the final state.
 */
fun EmailViewModel.changePassword(newEmail: String, password: String) {
    val trimmedEmail = newEmail.trim()
    val trimmedPassword = password.trim()
    if (trimmedEmail.isEmpty() || trimmedPassword.isEmpty()) {
        uiState.value = PerformModifyEmailModel(EmptyParamError(), "", "")
        return
    }
    if (!trimmedEmail.isValidEmail) {
        uiState.value = PerformModifyEmailModel(InvalidEmailFormat(), "", "")
        return
    }
    val dialog = EmailConfirmationDialog()
    dialog.context = AppUtils.getAppInstance()
    (AppUtils.getAppComponent() as FeatureComponent).injectNetworkClient(dialog)
    // The banned-domains list is fetched in the background; the confirmation does not wait for it.
    BannedDomainsTask(dialog).execute()
    dialog.email = trimmedEmail
    dialog.emailConfirmed = false
    dialog.requestConfirmation(EmailUpdatePresenter(this, "", "", trimmedEmail, trimmedPassword))
}
