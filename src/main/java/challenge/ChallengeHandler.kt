/*
 * Acts as a callback whose code decides what to do with the value it receives for
 * LoginProcessChallengeActivity: show connection details, submit the typed input, decline, or
 * refresh the timeout text. Submitting and declining go through the activity's ChallengeViewModel
 * and then finish the activity. The timeout branch rebuilds textThree from the label and
 * placeholder that the view model saved in formatLabel.
 */
package challenge

import android.view.View

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity

import app.challenge.ChallengeConnectionDetails

class ChallengeHandler(val activity: LoginProcessChallengeActivity,
                       val code: Int)
    : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (code) {
            0 -> {
                // A null value leaves detailsView as it was.
                val connectionDetails = (value as ChallengeConnectionDetails?)
                if (connectionDetails != null) {
                    activity.binding.detailsView.visibility = View.VISIBLE
                    activity.binding
                            .detailsView
                            .show(
                                    connectionDetails
                            )
                }
            }
            1 -> {
                activity.tracker?.track(R.array.AccountGroupBankUserInputEntered)
                activity.viewModel.sendUserInput(activity.binding.inputText.text.toString())
                activity.finish()
            }
            2 -> {
                activity.viewModel.sendDeclined()
                activity.finish()
            }
            else -> {
                // Only whether the value is null matters here; a non-null value that is not an Int
                // makes the cast throw. The time shown comes from formatTimeout, which reads
                // timeoutLiveData.
                if ((value as Int?) != null) {
                    activity.binding.textThree.apply {
                        visibility = View.VISIBLE
                        // Starting from originalLabel rather than the current text keeps the
                        // placeholder present, so each update can replace it again.
                        text = activity.viewModel.originalLabel.replace(
                                activity.viewModel.placeholderText,
                                activity.viewModel.formatTimeout()
                        )
                    }
                } else {
                    activity.binding.textThree.visibility = View.GONE
                }
            }
        }
    }
}
