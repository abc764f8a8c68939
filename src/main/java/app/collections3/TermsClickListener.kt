/*
 * Handles a tap on one of the terms screen's two buttons, choosing the action from the type given
 * at construction: type 0 accepts and any other value refuses. Accepting sends tracking events
 * through the presenter's tracker and clears cguLoaded. It then either sends an accept request or
 * sets result 200 and finishes the activity. Refusing calls the activity's refuse at once or first
 * asks for confirmation in a dialog.
 */
package app.collections3

import android.app.Activity
import android.view.View
import android.content.DialogInterface
import tracking.Tracker2
import app.trends.TaskCallback
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsAction
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsResult

class TermsClickListener(private val activity: TermsActivity, private val type: Int) : Function1<View, Unit> {
     override fun invoke(v: View) {
        when (type) {
            0 -> {
               val presenter: TermsController = activity.presenter
               val tracker: Tracker2 = presenter.tracker
               tracker.track(R.array.CguAccepted)
               (presenter.view as TermsActivity).presenter.tracker.logBrazeEvent(R.string.step_cgu_accepted)
               // Clearing cguLoaded lets TermsController.onUrlLoaded track the load and hide the
               // progress bar again the next time the terms page loads.
               presenter.cguLoaded = false
               if (presenter.acceptRemotely)
                  // The activity is left open on this path, and the request's outcome is delivered
                  // to TaskCallback with the presenter and code 3.
                  presenter.api.send(AcceptTermsAndConditionsAction()).enqueue(TaskCallback(presenter, 3) as retrofit2.Callback<AcceptTermsAndConditionsResult>)
               else {
                  val activityRef: app.listener.ActivityRef? = presenter.activity
                  // Without an activity reference, nothing more happens after tracking, so the
                  // screen stays open.
                  if (activityRef != null) {
                     val termsActivity: Activity = activityRef as TermsActivity
                     termsActivity.setResult(200)
                     termsActivity.finish()
                  }
               }

            }
            else -> {
               val intent = this.activity.intent
               val extras = intent?.extras
               // Launched with request code 300, refusal is immediate. Otherwise a confirmation
               // dialog is shown: "yes" refuses, and "no" has no handler.
               if (extras != null && extras.getInt("request_code") == 300) {
                  this.activity.refuse()
               } else {
                  val title: String = this.activity.getString(R.string.terms_dialog_refused_title)
                  val message: String = this.activity.getString(R.string.terms_dialog_refused_message)
                  val dialogButtonArrayList = ArrayList<DialogButton>()
                  dialogButtonArrayList.add(DialogButton(this.activity.getString(R.string.yes), null, DialogInterface.OnClickListener { _, _ -> this.activity.refuse() }))
                  dialogButtonArrayList.add(DialogButton(this.activity.getString(R.string.no), null, null))
                  DialogHelper.showDialog(this.activity, title, message, dialogButtonArrayList)
               }

            }
        }
    }
}
