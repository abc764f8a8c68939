package alertlist

import alert.AlertItem
import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.pfm.alert.AlertType

/**
 * A tap on an alert row opens what the alert is about: a connection alert that needs an action its
 * connection settings, another connection alert its credential update; a low-balance alert the
 * filtered list, an account alert its transactions, a transaction alert the transaction.
 */
class AlertRowClickListener(private val adapter: AlertsAdapter, private val item: AlertItem) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.activity
        val target = item.target
        val intent = when {
            item.groupId > 0 && item.isActionRequired ->
                Intent(activity, ConnectionSettingsActivity::class.java).putExtra("extraConnectionId", item.groupId.toString())
            item.groupId > 0 -> {
                (adapter.repository as AlertPresenter).updateCredentials(item.groupId, adapter.recentNotifier)
                return
            }
            target == null -> return
            target.transactionId == null || item.alertType == AlertType.LowBalance ->
                // The account's id is the list's context, as the account's own transactions list keys it.
                Intent(activity, TransactionsListActivity::class.java).putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", target)
                    .putExtra("PARAM_TRANSACTION_CONTEXT", target.accountId)
            else -> Intent(activity, TransactionDetailActivity::class.java).putExtra("PARAM_SINGLE_TRANSACTION_ID", target.transactionId)
        }
        // "from" carries the string resource id, not its text.
        intent.putExtra("from", R.string.alerts_origin)
        activity.startActivity(intent)
    }
}

/** A long press on an alert row flips it, as a tap on its icon or category does. */
class AlertLongClickListener(private val adapter: AlertsAdapter, private val item: AlertItem, private val holder: AlertViewHolder) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.flipCard(item, holder)
        return true
    }
}

/** The cards among the alerts: kind 0 the premium ad card (in-app offers), any other the views card. */
class AlertCardClickListener(private val adapter: AlertsAdapter, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.activity
        val screen = if (kind == 0) InAppActivity::class.java else ListAlvoLixActivity::class.java
        activity.startActivity(Intent(activity, screen))
    }
}
