/*
 * Runs one of several actions for a credential-entry fragment, chosen by the id fixed at
 * construction: save the typed credential, submit it, reset the input, or react to an emitted
 * BankIdModel. The model branch updates the fragment's form state in three of its four cases. When
 * the model carries bankIdOutput, the branch either shows an error dialog or stores the login key
 * and channels on the activity view model and moves on to sync.
 */
package bankid

import android.view.View
import app.account.label.AppTheme
import app.launch.CommonHelpers
import app.analytics.BottomSheetMenuItem
import app.backpress.LoginProcessNavigator
import app.events.SyncEventListener
import logging.AppLogger
import app.tracking3.TrackerManager
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.connection.createconnection.CreateConnectionChannelCredential

/**
 * Implements a plain one-argument function so one class can serve as several callbacks; value is
 * read only in the fallback branch.
 */
internal class BankIdClickHandler(
    private val fragment: TeltaTixFragment,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The third argument is true only when autofill has not yet been marked done, a
                // prefilled credential exists and the input holds text.
                fragment.viewModel.saveCredential(
                    fragment.navigationFlowType,
                    fragment.binding!!.input.text.toString(),
                    !fragment.autoFillDone && fragment.prefilledCredential != null && !fragment.binding!!.input.text.isNullOrEmpty(),
                )
                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).pendingKey = fragment
            }

            1 -> {
                (fragment.activityViewModel.eventRepository as SyncEventListener).onSyncRequested()
                fragment.viewModel.onSubmitCredential(
                    fragment.navigationFlowType,
                    fragment.binding!!.input.text.toString(),
                    !fragment.autoFillDone && fragment.prefilledCredential != null && !fragment.binding!!.input.text.isNullOrEmpty(),
                )
            }

            3 -> {
                // Once autoFillDone is true, the flag passed by ids 0 and 1 stays false.
                fragment.autoFillDone = true
                fragment.clearCredentialInput()
            }

            else -> {
                // Every id other than 0, 1 and 3 lands here; a value that is not a BankIdModel
                // throws ClassCastException, while null returns without doing anything.
                val model = value as BankIdModel?
                AppLogger.d("model $model")
                if (model == null) {
                    return
                }

                val activity = model.error
                val success = model.last
                // Branches are tested in order, so a model with newCredential set takes the first
                // branch even if it also has bankIdOutput.
                when {
                    model.newCredential -> {
                        // Example: error true, a prefilled credential present and autoFillDone
                        // false gives true; error true with no prefill gives false.
                        fragment.onCredentialStateChanged(
                            model,
                            !activity || fragment.prefilledCredential != null && !fragment.autoFillDone,
                            success,
                        )
                        fragment.showCredentialInfo(model)
                        fragment.clearCredentialInput()
                    }

                    model.clearOnBackPressed != null -> {
                        // Turns the already-checked nullable property into a plain Boolean.
                        val forward = model.clearOnBackPressed ?: return
                        // Unlike the other branches, this flag ignores the prefill state.
                        fragment.onCredentialStateChanged(model, !activity, success)
                        fragment.showCredentialInfo(model)
                        fragment.clearCredentialInput()
                        // The navigator's pending key is cleared only when the flag is true.
                        if (forward) {
                            (fragment.fragmentStepActions.navigator as LoginProcessNavigator).pendingKey = null
                        }
                    }

                    model.bankIdOutput != null -> {
                        val credentials = model.bankIdOutput.encryptedCredentials
                        val key = model.bankIdOutput.keyInfo
                        if (credentials == null || key == null) {
                            val message = fragment.getString(R.string.loginprocess_add_bank_id_send_credential_error)
                            // The OK button's listener is built with the fragment and id 3.
                            DialogHelper.show(
                                fragment.activity,
                                message,
                                ButtonList().apply {
                                    add(
                                        DialogButton(
                                            fragment.context?.getString(R.string.ok),
                                            null,
                                            onClickListener = HelpLinkClickListener(fragment, 3),
                                        ),
                                    )
                                },
                            )
                            fragment.clearCredentialInput()
                            fragment.showCredentialInfo(model)
                            // Both outcomes of the output branch reset viewModelInitialized.
                            fragment.viewModelInitialized = false
                        } else {
                            // Only credentials with non-empty entered text become channels; three
                            // credentials with one blank yield two.
                            val channels =
                                credentials.filter { credential -> credential.credentialEntered.isNotEmpty() }
                                    .map { credential -> CreateConnectionChannelCredential(credential.id, credential.credentialEntered) }

                            // Key and channels are stored before the progress bar advances and
                            // navigation to sync begins.
                            fragment.fragmentStepActions.activityViewModel.loginKey = key
                            fragment.fragmentStepActions.activityViewModel.selectedChannels = channels.toMutableList()

                            fragment.fragmentStepActions.onIncreaseProgressBar()
                            (fragment.fragmentStepActions.navigator as LoginProcessNavigator).goToSync(null)
                            fragment.loadKey()
                            fragment.viewModelInitialized = false
                        }
                    }

                    else -> {
                        // This branch matches the first one's flag but leaves the input uncleared.
                        fragment.onCredentialStateChanged(
                            model,
                            !activity || fragment.prefilledCredential != null && !fragment.autoFillDone,
                            success,
                        )
                        fragment.showCredentialInfo(model)
                    }
                }
            }
        }
    }
}
