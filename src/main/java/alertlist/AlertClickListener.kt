package alertlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import alert.AlertItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kind picks the action: 0 toggles the transaction check, 1 removes the alert, and any other value
 * flips the card. Kinds 0 and 1 require adapter.repository to be an AlertPresenter.
 */
class AlertClickListener(val adapter: AlertsAdapter, val item: AlertItem, val holder: AlertViewHolder, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val target = item.target

                if (target != null) {
                    val transactionId = target.transactionId
                    if (transactionId != null) {
                        val alertId = item.id
                        // A null checked state counts as unchecked, so the request asks to check
                        // it.
                        val checked = item.checked != true
                        val activity = adapter.activity
                        // Can be NO_POSITION (-1) if the row is already being removed. It is
                        // passed on unchanged.
                        val pos = holder.adapterPosition
                        val viewModel = adapter.repository as AlertPresenter
                        // A finished job cannot launch new work, so replace it first
                        if (viewModel.scope.isCompleted) {
                            viewModel.scope = Job()
                        }
                        viewModel.launch { viewModel.checkAlert(transactionId, checked, pos, activity, alertId!!) }
                    }
                }

            }
            1 -> {
                val alertId = item.id
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val viewModel = adapter.repository as AlertPresenter
                viewModel.removeAlert(pos, alertId!!)
                // Read after removal, so the badge shows the remaining count. Requires alerts to
                // be non-null.
                val recentNumber = viewModel.alerts.size
                adapter.recentNotifier.setRecentNotificationNumber(recentNumber)
            }
            2 -> adapter.flipCard(item, holder)
            else -> adapter.flipCard(item, holder)

        }

    }
}
