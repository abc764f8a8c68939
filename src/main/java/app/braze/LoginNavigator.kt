/*
 * Starts the credential and login-process screens for a result. Every entry point except
 * startLoginProcess first asks blockIfSyncRunning whether a bank sync is running. If one is, a
 * snackbar asks the user to wait and nothing is launched. Otherwise an intent is built, either
 * through AppUtils.createCredentialIntent or as LoginProcessActivity with a Bundle whose
 * intent_loginprocess_type string selects the flow. The update-redirect and create-connection
 * flows use the fixed request code 24563 instead of one from the caller, so their results come
 * back under that code.
 */
package app.braze

import account.SyncStatusChecker
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base2.CredentialDataBundled
import app.helpers2.IntentUtils
import app.provider.ProviderModel
import app.receiver.Context2
import app.snackbar.ChallengeState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.launch.AppUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.domain.key.Key

internal class LoginNavigator : Navigator {
    fun startCredentialActivity(
        activity: FragmentActivity,
        requestCode: Int,
        credentialDataBundled: CredentialDataBundled,
        hasBankConnectionRunning: SyncStatusChecker
    ) {
        // When blocked, no activity starts, so no result ever arrives for requestCode.
        if (blockIfSyncRunning(activity, hasBankConnectionRunning)) return
        activity.startActivityForResult(
            AppUtils.createCredentialIntent(activity, credentialDataBundled),
            requestCode
        )
    }

    /**
     * Unlike the other entry points, this one skips the running-sync check and passes the caller's
     * bundle, possibly null, unchanged.
     */
    fun startLoginProcess(
        activity: Context2,
        requestCode: Int,
        bundle: Bundle?
    ) {
        IntentUtils.launchActivityForResult(
            activity,
            LoginProcessActivity::class.java,
            requestCode,
            bundle
        )
    }

    fun startUpdateCredentialRedirect(
        activity: FragmentActivity,
        providerId: String,
        channelDefinitionId: String,
        connectionId: String?,
        hasBankConnectionRunning: SyncStatusChecker
    ) {
        if (blockIfSyncRunning(activity, hasBankConnectionRunning)) return
        IntentUtils.launchActivityForResult(activity, LoginProcessActivity::class.java, 24563,
            Bundle().apply {
                putString(
                    "intent_loginprocess_type",
                    "intent_update_credential_redirect_loginprocess_type"
                )
                // PIN access is hidden for the update flow, while the add-bank-second flow below
                // sets it to true.
                putBoolean("extraShowPinAccess", false)
                // providerId must be a decimal integer within Long range, such as "42" giving 42L;
                // anything else makes toLong throw NumberFormatException before any launch.
                putLong(
                    "EXTRA_PROVIDER_ID_KEY",
                    providerId.toLong()
                )
                putString("channelDefinitionId", channelDefinitionId)
                // connectionId may be null, and putString then stores a null value under this key.
                putString("extraConnectionId", connectionId)
            }
        )
    }

    /**
     * Adds a connection from a bank's channel (an add-account card of the connection settings):
     * the login process for that provider in that channel's mode.
     */
    fun navigateToLoginProcess(
        activity: FragmentActivity,
        providerId: String,
        channelDefinitionId: String,
        channelMode: String,
        hasBankConnectionRunning: SyncStatusChecker
    ) {
        if (blockIfSyncRunning(activity, hasBankConnectionRunning)) return
        IntentUtils.launchActivityForResult(activity, LoginProcessActivity::class.java, 24563,
            Bundle().apply {
                // Any channelMode other than exactly REDIRECT, including a different letter case,
                // selects the embedded creation flow.
                putString(
                    "intent_loginprocess_type",
                    if (channelMode == "REDIRECT") "INTENT_CONNECTIONS_CREATE_REDIRECT" else "INTENT_CONNECTIONS_CREATE_EMBEDDED"
                )
                // Same parsing rule as the update flow: a non-numeric providerId throws here after
                // the sync check has already passed.
                putLong("EXTRA_PROVIDER_ID_KEY", providerId.toLong())
                putString("channelDefinitionId", channelDefinitionId)
            }
        )
    }

    fun startAddBankSecondActivity(
        activity: Context2,
        requestCode: Int,
        hasBankConnectionRunning: SyncStatusChecker
    ) {
        if (blockIfSyncRunning(activity, hasBankConnectionRunning)) return
        // Uses the caller's requestCode rather than the fixed code of the update and create flows.
        IntentUtils.launchActivityForResult(activity, LoginProcessActivity::class.java, requestCode,
            Bundle().apply {
                putString(
                    "intent_loginprocess_type",
                    "intent_add_bank_second_loginprocess_type"
                )
                putBoolean("extraShowPinAccess", true)
            }
        )
    }

    fun startAccountGroupActivity(
        activity: FragmentActivity,
        requestCode: Int,
        providerData: ProviderModel?,
        connectionId: String?,
        key: Key,
        accountGroupId: String,
        statusHistoryData: Map<*, *>?,
        hasBankConnectionRunning: SyncStatusChecker
    ) {
        if (blockIfSyncRunning(activity, hasBankConnectionRunning)) return
        // The Key, account group, provider data and status history are bundled into
        // CredentialDataBundled, which createCredentialIntent turns into the intent.
        activity.startActivityForResult(
            AppUtils.createCredentialIntent(
                activity, CredentialDataBundled(
                    connectionId,
                    key,
                    statusHistoryData as Map<String, String>?, accountGroupId, providerData
                )
            ), requestCode
        )
    }

    companion object {
        // Shows a waiting snackbar and reports true while a bank sync is running
        @JvmStatic
        fun blockIfSyncRunning(
            activity: Activity,
            hasBankConnectionRunning: SyncStatusChecker
        ): Boolean {
            // Queried once per call, so the snackbar and the returned result always agree.
            val isSyncRunning: Boolean = hasBankConnectionRunning.isSyncRunning()
            if (isSyncRunning) {
                val snackBarWrapper: BaseTransientBottomBar<*>? = SnackbarUtils.showWithDefaults(
                    activity,
                    activity.resources.getString(
                        R.string.wait_while_sync_is_running
                    ),
                    SnackbarType.DEFAULT,
                    -1,
                    endingType = ChallengeState.ACTIVITY
                )
                // showWithDefaults may return null, in which case no snackbar appears but true is
                // still returned and the launch stays blocked.
                if (snackBarWrapper != null) {
                    snackBarWrapper.show()
                }
            }
            return isSyncRunning
        }
    }
}
