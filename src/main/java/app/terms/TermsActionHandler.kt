/*
 * Serves as one callable for the terms screen, its behavior fixed by the action it was built with.
 * The state branch toggles between the loading bar and the web view, finishes with a result code,
 * shows an error snackbar or opens a confirmation dialog. The accept branch tracks the click and
 * either sends acceptance to the server through TaskCallback or sets viewState to Accept directly,
 * which the state branch then turns into finishing with result 200. The dialog's two buttons hand
 * back to TermsDialogClickListener with 0 and 1.
 */
package app.terms

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsAction
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsResult
import app.trends.TaskCallback
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils

// action 0 observes the terms state, 1 handles the accept click, any other value the refusal click
class TermsActionHandler(
    private val activity: LoginProcessTermsActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(choiceAny: Any?) {
        when (action) {
            // The cast throws if anything other than a TermsChoice, null included, reaches the
            // state branch.
            0 -> when (choiceAny as TermsChoice) {
                // Support and Privacy only swap which of the two views is visible; neither ends
                // the screen.
                TermsChoice.Support -> {
                    activity.binding.webView.visibility = View.GONE
                    activity.binding.progressBar.visibility = View.VISIBLE
                }
                TermsChoice.Privacy -> {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.webView.visibility = View.VISIBLE
                }
                // Later, Accept and Cancel all finish the activity and differ only in the result
                // code (600, 200, 400) passed back to the caller.
                TermsChoice.Later -> {
                    activity.setResult(600)
                    activity.finish()
                }
                TermsChoice.Accept -> {
                    activity.setResult(200)
                    activity.finish()
                }
                TermsChoice.DeclineTerms -> {
                    // The error snackbar appears only when getActivity returns a host; otherwise
                    // this state passes without any visible effect.
                    activity.getActivity()?.let { hostActivity ->
                        SnackbarUtils.showWithDefaults(hostActivity, activity.getString(R.string.terms_acceptance_failed), SnackbarType.ERROR, 0)
                            ?.show()
                    }
                }
                TermsChoice.Cancel -> {
                    activity.setResult(400)
                    activity.finish()
                }
                TermsChoice.Retry -> {
                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    // Because a non-null parent is passed, inflate attaches the layout to this
                    // FrameLayout and returns the FrameLayout itself, which becomes the dialog's
                    // view.
                    val rootView = FrameLayout(activity)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.post_terms_dialog_title)
                    val dialogView = inflater.inflate(
                        R.layout.terms_and_conditions_2_dialog,
                        rootView
                    )
                    builder.setView(dialogView)
                    builder.setPositiveButton(R.string.agree, TermsDialogClickListener(activity, 0))
                    builder.setNegativeButton(R.string.refused, TermsDialogClickListener(activity, 1))
                    builder.show()
                }
            }
            1 -> {
                val viewModel = activity.viewModel
                viewModel.tracker.track(R.array.CguAccepted)
                viewModel.tracker.logBrazeEvent(R.string.step_cgu_accepted)
                // sendAcceptance is a nullable Boolean, so null behaves like false and skips the
                // server call.
                if (viewModel.sendAcceptance == true) {
                    viewModel.api.send(AcceptTermsAndConditionsAction()).enqueue(TaskCallback(viewModel, 4) as retrofit2.Callback<AcceptTermsAndConditionsResult>)
                } else {
                    viewModel.viewState.value = TermsChoice.Accept
                }
            }
            else -> {
                // The argument is ignored here; the click simply runs the activity's back
                // handling.
                activity.onBackPressed()
            }
        }
    }
}
