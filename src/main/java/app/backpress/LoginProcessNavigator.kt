/*
 * Drives the login flow by moving between fragment steps and starting or finishing activities. It
 * holds weak references to an activity host, an optional backstack and a Sentinel, so a step
 * quietly does nothing once its referenced object is gone. Fragment steps go through navigateTo or
 * setHistory. Both clear pendingKey and, on a FragmentStepActions host, hide the secure header and
 * show the normal one before touching the backstack. Other steps choose their target from the
 * host's type string or from the activity's intent extra.
 */
package app.backpress

import android.content.Intent
import androidx.fragment.app.Fragment
import app.backstack.Backstack
import app.backstack.KeyList
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.braze.Navigator
import app.fragment.FragmentKey
import app.helpers2.IntentUtils
import app.session2.Sentinel
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.model.ParcelableValue
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.MainNavigator
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signin.LoginProcessSigninKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.group.LoginProcessAddBankGroupKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.sync.LoginProcessSyncKey
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialKey
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.TransferLoaderKey
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class LoginProcessNavigator(
    val activityWeakReference: WeakReference<ActivityHost>,
    val backstackReference: WeakReference<Backstack>?,
    private val challengeWeakReference: WeakReference<Sentinel>,
) : Navigator {
    /**
     * Cleared by navigateTo and setHistory; nothing in this class assigns it a non-null value.
     */
    var pendingKey: BackPressListener? = null

    fun goToSignin(signinFrom: Int) {
        // The key is named after its own class, and signinFrom is set on it before it is pushed.
        navigateTo(LoginProcessSigninKey(LoginProcessSigninKey::class.java.name).apply { this.signinFrom = signinFrom })
        // Runs after the navigation request, whether or not a backstack was reachable.
        activityWeakReference.get()?.updateMaxValue(200)
    }

    fun navigateTo(fragmentKey: FragmentKey) {
        pendingKey = null

        // An UpdateCredentialKey leaves the host's header visibility as it is; every other key
        // resets it.
        if (fragmentKey !is UpdateCredentialKey) {
            val activityHost = activityWeakReference.get()
            if (activityHost is FragmentStepActions) {
                val innerActivityHost = activityHost
                innerActivityHost.setSecureHeaderVisibility(false)
                innerActivityHost.setHeaderVisibility(true)
            }
        }

        // If the backstack reference is null or cleared, nothing is pushed, but pendingKey is
        // still cleared and the headers are still updated.
        backstackReference?.get()?.goTo(fragmentKey)
    }

    fun handleLoginError() {
        // A null host gives a null type, which falls to the else branch, and that branch then does
        // nothing either.
        when (activityWeakReference.get()?.type) {
            "intent_add_bank_with_fid",
            "intent_update_credential_redirect_loginprocess_type",
            "intent_update_credential_loginprocess_type",
            "intent_attach_account",
            "intent_add_bank_second_loginprocess_type" -> {
                activityWeakReference.get()?.activity?.let {
                    SnackbarUtils.showWithDefaults(
                        it, it.getString(R.string.error_cannot_get_fi),
                        SnackbarType.ERROR
                    )?.show()
                }
                // Goes back through the host's own backstack delegate rather than
                // backstackReference. A missing delegate counts as false, so the activity
                // finishes, just as when there is no earlier step to return to.
                val canGoBack = activityWeakReference.get()?.backstackDelegate?.getBackstack()?.goBack() ?: false
                if (!canGoBack) {
                    activityWeakReference.get()?.activity?.finish()
                }
            }
            else -> {
                activityWeakReference.get()?.retrieveStoreFinancialInstitution()
            }
        }
    }

    fun setHistory(fragmentKey: FragmentKey) {
        // Same preparation as navigateTo, but it has no UpdateCredentialKey exception.
        pendingKey = null
        activityWeakReference.get()?.apply {
            if (this is FragmentStepActions) {
                setSecureHeaderVisibility(false)
                setHeaderVisibility(true)
            }
        }
        // Replaces the whole history with a one-key list instead of pushing onto it.
        backstackReference?.get()?.setHistory(KeyList.of(fragmentKey), 0)
    }

    fun exitLoginProcess() {
        activityWeakReference.get()?.activity?.apply {
            // Reads the activity's intent extra, not the host's type string used by the other
            // methods.
            when (intent.getStringExtra("intent_loginprocess_type")) {
                "intent_check_pin_loginprocess_type" -> {
                    // Hands the activity's own intent back as the result data before finishing.
                    setResult(6040, intent)
                    finish()
                }
                "intent_add_bank_second_loginprocess_type" ->
                    finish()
                else ->
                    MainNavigator.Builder().activity(this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .goToMainScreen().also { finish() }
            }
        }
    }

    /**
     * Does nothing when the fragment has been collected. The result for request code 113 goes back
     * to that fragment, not to the host activity.
     */
    fun startDeleteUser(context: WeakReference<Fragment?>) {
        context.get()?.let {
            Intent(it.context, DeleteUserActivity::class.java).apply {
                putExtra("extraShowPinAccess", false)
                putExtra("extraFailureAtTC", true)
            }.also { intent ->
                it.startActivityForResult(intent, 113)
            }
        }
    }

    fun showDialog() {
        // Restarts the application through IntentUtils and opens no dialog itself.
        activityWeakReference.get()?.activity?.let { IntentUtils.restartApplication(it) }
    }

    fun startChallenge(
        accountGroupId: String,
        channelDefinitionId: String,
        channelDefinitionCredentials: List<ChannelDefinitionCredential>,
        operationUpdateInfosValues: Array<String>,
        paymentRequestId: Long?,
    ) {
        activityWeakReference.get()?.activity?.let { activity ->
            val intent = if (challengeWeakReference.get() != null) {
                Intent(activity, LoginProcessChallengeActivity::class.java).apply {
                    putExtra("BANK_CONNECTION_ID_EXTRA", accountGroupId)
                    putExtra("CHANNEL_DEFINITION_ID_EXTRA", channelDefinitionId)
                    // Sends only the credentials whose key appears in operationUpdateInfosValues.
                    // For example, keys a, b and c with values [b] send just b.
                    putExtra(
                        "CHANNEL_DEFINITION_CREDENTIALS_EXTRA",
                        channelDefinitionCredentials.filterTo(ArrayList()) { credential ->
                            credential.key in operationUpdateInfosValues
                        }
                    )
                    putExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA", operationUpdateInfosValues)
                    putExtra("PAYMENT_REQUEST_ID_EXTRA", paymentRequestId)
                }
            } else {
                null
            }
            intent?.let { activity.startActivity(it) }
        }
    }

    fun goToAddBankGroup(value: ParcelableValue?) {
        navigateTo(LoginProcessAddBankGroupKey(LoginProcessAddBankGroupKey::class.java.name).apply { bank = value })
    }

    fun goToSync(financialInstitutionExtra: String?) =
        when (val intentType = activityWeakReference.get()?.type) {
            "intent_transfer_loginprocess_type" ->
                navigateTo(TransferLoaderKey())
            "intent_update_credential_loginprocess_type" ->
                navigateTo(UpdateCredentialKey(UpdateCredentialKey::class.java.name))
            else -> {
                navigateTo(
                    LoginProcessSyncKey().apply {
                        // A cleared host yields a null type, so the sync step gets the default
                        // type while the push still goes ahead.
                        loginType = intentType ?: "intent_default_loginprocess_type"
                        intentExtra = financialInstitutionExtra
                    }
                )
            }
        }
}
