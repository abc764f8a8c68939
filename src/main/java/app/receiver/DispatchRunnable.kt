/*
 * Runs one task picked by kind, casting target to the type that kind expects, so a mismatched pair
 * throws ClassCastException. Kind 10 reposts itself each second until the timeout runs out, and
 * kind 11 loads contacts when permitted and passes a list, or null, to the adapter on the UI
 * thread.
 */
package app.receiver

import android.Manifest
import android.content.pm.PackageManager
import app.pin.ui.PinEntryFragment
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity

// The runnables the program posts: kinds 9 (PIN submit), 10 (challenge countdown) and 11 (invite
// contacts). The library internals that R8 had merged into this class, and the feedback list focus
// of the UserVoice SDK copy (kind 16), stand in DispatchRunnableInternals.kt, out of the build.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 9, 10 or 11 does nothing.
        when (kind) {
            9 -> PinEntryFragment.submitPin(target as PinEntryFragment)
            10 -> {
                val activity = target as LoginProcessChallengeActivity
                // A value of 5 becomes 4, and a null value stays null and ends the countdown
                // below.
                val countdownNumber = activity.viewModel.timeoutLiveData.value?.minus(1)
                activity.viewModel.timeoutLiveData.value = countdownNumber

                val remaining = activity.viewModel.timeoutLiveData.value
                if (remaining != null && remaining > 0) {
                    // Reposting this same instance keeps kind 10 and the activity, so each tick
                    // lowers the count once.
                    activity.handler.postDelayed(this, 1000)
                } else {
                    activity.viewModel.sendDeclined()
                    activity.finish()
                }
            }
            11 -> {
                val activity = target as InviteActivity
                activity.contentResolver = activity.getContentResolver()
                if ((target as InviteActivity).checkSelfPermission(
                        Manifest.permission.READ_CONTACTS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    (target as InviteActivity).requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        100
                    )
                } else {
                    (target as InviteActivity).loadEmailContacts()
                    (target as InviteActivity).loadPhoneContacts()
                }
                // If permission was only just requested, the loads were skipped, so this uses
                // whatever emailContacts already held, and with no entries the adapter gets null.
                val contacts = if ((activity.emailContacts?.size ?: 0) > 0) {
                    synchronized(activity.lock) {
                        InviteActivity.buildContactList(activity)
                    }
                } else {
                    null
                }
                activity.runOnUiThread {
                    InviteActivity.setAdapter(activity, contacts)
                }
            }
        }
    }
}
