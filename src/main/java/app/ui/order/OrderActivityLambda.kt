/*
 * Defines a no-argument callback bound to an OrderActivity that picks its action by `index`. The
 * action is to navigate to the historical screen, go back, finish at once, or ask for confirmation
 * before finishing. Every branch returns Unit.
 */
package app.ui.order

import androidx.navigation.Navigation
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity

class OrderActivityLambda(val activity: OrderActivity, val index: Int): () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                // This navigates through the controller that belongs to the activity's nav host
                // view.
                Navigation.findNavController(activity.binding.navHostFragment).navigate(R.id.historicalAction)
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.onBackPressed()
            }
            4 -> {
                activity.onBackPressed()
            }
            5 -> {
                activity.onBackPressed()
            }
            6 -> {
                val title = activity.getString(R.string.transfer_summury_popup_title)
                val message = activity.getString(R.string.transfer_summury_popup_message)
                val buttons = ArrayList<DialogButton>()
                buttons.add(DialogButton(activity.getString(R.string.transfer_summury_popup_action_cancel), null, null))
                // Only the confirm button finishes the activity; the cancel button has no
                // handlers, so it just closes the dialog.
                buttons.add(DialogButton(activity.getString(R.string.transfer_summury_popup_action_confirm), null, { _, _ -> activity.finish() }))
                DialogHelper.showDialog(activity, title, message, buttons)
            }
            7 -> {
                activity.finish()
            }
            8 -> {
                activity.onBackPressed()
            }
            else -> {
                // Any index above 8 also goes back, just like indexes 1, 3, 4, 5 and 8.
                activity.onBackPressed()
            }
        }
        return Unit
    }
}
