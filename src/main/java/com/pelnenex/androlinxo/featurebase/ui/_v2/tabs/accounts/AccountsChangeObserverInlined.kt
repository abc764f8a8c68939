/*
 * Reacts to each renew-account state by updating the target, which is cast to RenewAccountActivity
 * on every change. Depending on the state it hides the badge, shows an error, sets the title and
 * subtitle, starts the login challenge screen, animates text changes, or schedules the activity's
 * pending runnable. A null state changes nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import androidx.lifecycle.Observer

import android.content.Intent
import challenge.LoginProcessChallengeNavigator
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.TransitionManager
import app.tracking.data.BaseEncoder
import java.io.Serializable
import kotlin.NoWhenBranchMatchedException
import app.accounts2.AccountsBase
import app.accounts2.NewAccounts
import renew.RenewStates
import app.accounts2.StartChallenge

// The compiled form of the renew-account screen's state observer that R8 had merged into
// AccountsChangeObserver as its kind 6: RenewAccountActivity now holds that observer inline in its
// source (viewModel.status.observe { ... }), and nothing creates AccountsChangeObserver with kind 6;
// this file stays out of the build (see README).
class AccountsChangeObserverInlined(val target: Any?) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // The subject is the constant 6, so the single branch runs on every change.
        when (6) {
            6 -> {
                val activity = target as RenewAccountActivity
                // The nullable cast lets a null value through, and the check below then skips
                // every branch.
                val model = it as AccountsBase?
                if (model != null) {
                    if (model == RenewStates.HIDE_BADGE) {
                        // 4 is View.INVISIBLE, so the badge is hidden but keeps its space in the
                        // layout.
                        activity.binding.badgeImage.visibility = 4
                    } else if (model == RenewStates.CREDENTIALS_ERROR) {
                        val string3 = activity.getString(R.string.renew_accounts_error_credentials_caption)
                        val string4 = activity.getString(R.string.renew_accounts_error_credentials_message)
                        activity.showError(string3, string4)
                    } else if (model == RenewStates.UNKNOWN_ERROR) {
                        // An unknown error shows a caption with an empty message.
                        activity.showError(activity.getString(R.string.renew_accounts_error_unknown), "")
                    } else if (model == RenewStates.UP_TO_DATE) {
                        activity.binding.titleText.text = activity.getString(R.string.renew_accounts_up_to_date)
                        // UP_TO_DATE and DONE both post the activity's pending runnable to run on
                        // its handler after 2000 ms.
                        activity.handler.postDelayed(activity.pendingRunnable, 2000L)
                    } else if (model is NewAccounts) {
                        activity.binding.titleText.text = activity.getString(R.string.renew_accounts_sync)
                        // The subtitle comes from the plurals resource, chosen by the number of
                        // accounts added.
                        activity.binding.subtitleText.text = BaseEncoder.getQuantityStringRes(R.plurals.renew_accounts_count_accounts_added, (model as NewAccounts).count)
                    } else if (model is StartChallenge) {
                        // Fails if the challenge interface has not been injected yet.
                        activity.loginProcessChallengeInterface as LoginProcessChallengeNavigator
                        // The challenge's channel definition, bank connection, credentials and
                        // update values go as four extras. The credentials are cast to
                        // Serializable so the Intent can carry them.
                        val intent = Intent(activity, LoginProcessChallengeActivity::class.java)
                        val challengeInfo = (model as StartChallenge).info
                        intent.putExtra("CHANNEL_DEFINITION_ID_EXTRA", challengeInfo.channelDefinitionId)
                        intent.putExtra("BANK_CONNECTION_ID_EXTRA", challengeInfo.bankConnectionId)
                        intent.putExtra("CHANNEL_DEFINITION_CREDENTIALS_EXTRA", challengeInfo.credentials as Serializable)
                        intent.putExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA", challengeInfo.operationUpdateValues)
                        activity.startActivity(intent)
                    } else if (model == RenewStates.ANIMATE_TEXT) {
                        // Starts a delayed transition on the info layout so that the following
                        // text changes animate.
                        TransitionManager.beginDelayedTransition(activity.binding.infoLayout, ChangeText().setChangeBehavior(3))
                    } else if (model == RenewStates.DONE) {
                        activity.handler.postDelayed(activity.pendingRunnable, 2000L)
                    } else {
                        // Any other non-null state ends here and throws.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
