/*
 * Turns LiveData emissions for the connection settings screen into UI work on the given
 * ConnectionSettingsActivity. The constructor's type picks the branch: 0 reads each value as a
 * SettingsAccountActivityModel and switches on its ConnectionSettingsState, and any other type
 * reads values as AISPOptionsLoadingState. Depending on the state, it blocks the window behind a
 * loader, shows snackbars or a dialog, finishes the activity, or starts renew, credential,
 * account-group and app-to-app flows through the activity's navigator. The AISP_OPTIONS state only
 * asks the view model to load options. App-to-app options are launched only in the non-zero
 * branch, when a Loaded value arrives.
 */
package app.settings.accounts

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import app.accounts.detail2.ActionDispatcher
import app.peltatix.AispParams
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.helpers2.IntentUtils
import logging.AppLogger
import app.braze.AppToAppLauncher
import app.braze.LoginNavigator
import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.ui.DialogButton
import app.ui.DialogHelper

/**
 * One instance serves one LiveData, and type must match the value type that LiveData emits. Both
 * branches cast value with as, so a non-null value of another type throws ClassCastException.
 * Every UI call goes through the held activity.
 */
class ConnectionSettingsObserver2(
    private val activity: ConnectionSettingsActivity,
    private val type: Int
) : Observer<Any?> {
    /**
     * Runs on each emission. A null value passes either cast and reaches the empty else arm, so in
     * type 0 it only resets the loader and in other types it does nothing.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val state = value as SettingsAccountActivityModel?

                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                activity.binding.loader.visibility = View.GONE

                // The toolbar is rebuilt only when a title is present. With a null title the
                // previous toolbar stays and the subtitle is not applied either.
                state?.title?.let { title ->
                    activity.initToolBar(title, state.subtitle, false)
                }

                // A null state, or a state with no arm, falls to the empty else and leaves only
                // the reset above.
                when (state?.state) {
                    ConnectionSettingsState.LOADING -> {
                        // The same flag is passed as both value and mask, so only
                        // FLAG_NOT_TOUCHABLE changes. While it is set, the window ignores touches
                        // and the loader is shown.
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        activity.binding.loader.visibility = View.VISIBLE
                    }
                    ConnectionSettingsState.ERROR_UNKNOWN -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.error_unknown),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_LONG
                        )?.show()
                        // The safe call means nothing happens when no dialog is open.
                        activity.dialog?.dismiss()
                    }
                    ConnectionSettingsState.CLOSE_WITH_RESULT -> {
                        // The result code 214 is set before finish, so the activity that started
                        // this one receives it in its result callback.
                        activity.setResult(214)
                        activity.finish()
                    }
                    ConnectionSettingsState.RENEW -> {
                        // state is non-null here because a null state cannot match an enum arm.
                        // renewAccountInfo itself may be null, and then all three extras are put
                        // as null.
                        val renewAccountInfo = state.renewAccountInfo
                        val intent = Intent(activity, RenewAccountActivity::class.java)
                        intent.putExtra("intent_renew_bank_connection_id", renewAccountInfo?.id)
                        intent.putExtra("intent_renew_bank_connection_name", renewAccountInfo?.name)
                        intent.putExtra("intent_renew_fid", renewAccountInfo?.providerId)
                        // startActivity is used without a request code, so this activity gets no
                        // result back from the renew screen.
                        activity.startActivity(intent)
                    }
                    ConnectionSettingsState.UPDATE_CREDENTIAL_EMBEDDED -> {
                        // The safe cast gives null for redirect info or no info, and then the arm
                        // does nothing. The credential activity starts only when bundled
                        // credential data exists.
                        val updateCredentialInfo = state.updateCredentialInfo as? UpdateCredentialEmbeddedInfo
                        updateCredentialInfo?.credentialDataBundled?.let { connectionData ->
                            (activity.navigator as LoginNavigator).startCredentialActivity(
                                activity = activity,
                                requestCode = 24565,
                                credentialDataBundled = connectionData,
                                hasBankConnectionRunning = activity.hasBankConnectionRunning
                            )
                        }
                    }
                    ConnectionSettingsState.UPDATE_CREDENTIAL_REDIRECT -> {
                        val updateCredentialInfo = state.updateCredentialInfo as? UpdateCredentialRedirectInfo
                        // The redirect starts only when both providerId and channelDefinitionId
                        // are non-null, and the check lets them be passed as non-null.
                        // connectionId is passed through even when it is null.
                        if (updateCredentialInfo?.providerId != null && updateCredentialInfo.channelDefinitionId != null) {
                            (activity.navigator as LoginNavigator).startUpdateCredentialRedirect(
                                activity = activity,
                                providerId = updateCredentialInfo.providerId,
                                channelDefinitionId = updateCredentialInfo.channelDefinitionId,
                                connectionId = updateCredentialInfo.connectionId,
                                hasBankConnectionRunning = activity.hasBankConnectionRunning
                            )
                        }
                    }
                    ConnectionSettingsState.AISP_CONNECT_FLOW -> {
                        // This arm expects embedded info. Redirect info or null makes the cast
                        // yield null and skips the flow.
                        val updateCredentialInfo = state.updateCredentialInfo as? UpdateCredentialEmbeddedInfo
                        if (updateCredentialInfo != null) {
                            // The value comes from the extras of the intent that started the
                            // activity, not from the state, and it is null if that extra was never
                            // set.
                            val providerId = activity.intent?.extras?.getString("extraConnectionId")
                            val connectionData = updateCredentialInfo.credentialDataBundled

                            val key = connectionData?.key
                            val provider = connectionData?.providerModel
                            // The navigator's 'connectionId' is the channel definition id of the
                            // credential form; the connection itself goes in as accountGroupId.
                            val connectionId = connectionData?.channelDefinitionId
                            val credentials = connectionData?.credentials
                            // The account-group screen starts only when provider, key, channel
                            // definition id and the intent extra are all present. Credentials may
                            // be null and go in as statusHistoryData. If any required value is
                            // missing, the flow is skipped silently.
                            if (provider != null && key != null && connectionId != null && providerId != null) {
                                (activity.navigator as LoginNavigator).startAccountGroupActivity(
                                    activity = activity,
                                    requestCode = 213,
                                    providerData = provider,
                                    connectionId = connectionId,
                                    key = key,
                                    accountGroupId = providerId,
                                    statusHistoryData = credentials,
                                    hasBankConnectionRunning = activity.hasBankConnectionRunning
                                )
                            }
                        }
                    }
                    ConnectionSettingsState.AISP_OPTIONS -> {
                        val updateCredentialInfo = state.updateCredentialInfo as? UpdateCredentialRedirectInfo
                        // This uses the same precondition as the redirect arm, so nothing is
                        // loaded unless both ids are set.
                        if (updateCredentialInfo?.providerId != null && updateCredentialInfo.channelDefinitionId != null) {
                            val baseRedirection = activity.getString(R.string.app_scheme_aisp) + "://"
                            val aispParams = AispParams(
                                providerId = updateCredentialInfo.providerId,
                                redirectChannelDefinitionId = updateCredentialInfo.channelDefinitionId,
                                linkedConnectionId = updateCredentialInfo.connectionId,
                                redirectDeeplink = baseRedirection
                            )
                            AppLogger.log("AISP Flow - AISPParams : $aispParams")
                            // This arm only asks the view model to load options and launches
                            // nothing itself.
                            activity.viewModel.loadingAispAppToAppOptions(aispParams)
                        }
                    }
                    ConnectionSettingsState.RENAME_SUCCESS -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.group_detail_toast_name_updated),
                            SnackbarType.SUCCESS,
                            BaseTransientBottomBar.LENGTH_SHORT
                        )?.show()

                        // This uses the title carried by this state as it is. The same title was
                        // already applied to the toolbar above when it was non-null.
                        activity.setActionBarTitle(state.title)
                        activity.dialog?.dismiss()
                    }
                    // NAME_TAKEN and RENAME_ERROR leave the title unchanged, unlike
                    // RENAME_SUCCESS. All three of these states dismiss the dialog.
                    ConnectionSettingsState.NAME_TAKEN -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.settings_account_name_already_taken),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_SHORT
                        )?.show()
                        activity.dialog?.dismiss()
                    }
                    ConnectionSettingsState.RENAME_ERROR -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.error_unknown),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_SHORT
                        )?.show()
                        activity.dialog?.dismiss()
                    }
                    ConnectionSettingsState.FINISH -> {
                        // This finishes without setResult, unlike CLOSE_WITH_RESULT, so the caller
                        // gets the default canceled result rather than 214.
                        activity.finish()
                    }
                    // Close and reopen outcomes only show a long snackbar. Unlike the rename
                    // states, they neither dismiss the dialog nor change the title.
                    ConnectionSettingsState.CLOSE_SUCCESS -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.settings_close_connection_success),
                            SnackbarType.SUCCESS,
                            BaseTransientBottomBar.LENGTH_LONG
                        )?.show()
                    }
                    ConnectionSettingsState.CLOSE_FAILURE -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.settings_close_connection_failure),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_LONG
                        )?.show()
                    }
                    ConnectionSettingsState.REOPEN_SUCCESS -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.settings_reopen_connection_success),
                            SnackbarType.SUCCESS,
                            BaseTransientBottomBar.LENGTH_LONG
                        )?.show()
                    }
                    ConnectionSettingsState.REOPEN_FAILURE -> {
                        SnackbarUtils.showWithDefaults(
                            activity,
                            activity.getString(R.string.settings_reopen_connection_failure),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_LONG
                        )?.show()
                    }
                    ConnectionSettingsState.HELP -> {
                        // Opens the store page for the package named in the help_app_package
                        // string resource.
                        IntentUtils.openAppInStore(activity, activity.getString(R.string.help_app_package))
                    }
                    else -> {}
                }
            }
            else -> {
                // This is the non-zero type. States other than Loaded and Error, and null, are
                // ignored.
                when (val event = value as AISPOptionsLoadingState?) {
                    is AISPOptionsLoadingState.Loaded -> {
                        // The launcher gets the loaded options and a callback. Each mode the
                        // launcher passes back builds a fresh ActionDispatcher from the activity
                        // and 24 and invokes it with that mode.
                        AppToAppLauncher.launch(
                            activity,
                            event.appToAppOptions
                        ) { mode -> ActionDispatcher(activity, 24).invoke(mode) }
                    }
                    is AISPOptionsLoadingState.Error -> {
                        val message = activity.getString(R.string.loginprocess_add_bank_id_redirect_redirect_error)
                        val buttons = ArrayList<DialogButton>()
                        // The OK button's click lambda is empty, so a press adds no behavior
                        // beyond what DialogHelper itself does.
                        buttons.add(DialogButton(activity.getString(R.string.ok), null) { _, _ -> })
                        DialogHelper.showDialog(activity, message, buttons)
                    }
                    else -> {}
                }
            }
        }
    }
}
