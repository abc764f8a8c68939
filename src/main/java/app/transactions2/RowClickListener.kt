/*
 * Handles clicks on transaction-list rows according to a tag fixed at construction. Tag 0 records
 * a premium-view tracking event through the presenter and opens InAppActivity when a context is
 * available; any other tag opens the transaction whose id is stored in the clicked view's tag.
 */
package app.transactions2

import android.content.Intent
import android.view.View
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity

class RowClickListener(val adapter: TransactionListAdapter, val tag: Int) :
        Function1<View, Unit> {

    override fun invoke(rowLayout: View) {
        when (tag) {
            0 -> {
                val context = adapter.context
                val presenter = adapter.presenter as TransactionListPresenter
                val saveTrackingOrigin = presenter.saveTrackingOrigin
                saveTrackingOrigin.write(
                        TrackingEvent.VIEW_PREMIUM,
                        EventCategory.TRANSACTION_LIST
                )
                if(context != null) {
                    context.startActivity(Intent(context, InAppActivity::class.java))
                }
            }
            else -> {
                // The adapter stores tr.id in mainLayout's tag on every bind, and a tag that is
                // not a String makes this cast throw.
                val txId = rowLayout.tag as String
                (adapter.presenter as TransactionListPresenter).showTransaction(txId)
            }
        }
    }
}
