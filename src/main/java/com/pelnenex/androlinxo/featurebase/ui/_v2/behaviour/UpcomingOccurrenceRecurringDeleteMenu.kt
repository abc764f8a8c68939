/*
 * Builds the dialog for deleting an occurrence of a recurring transaction, in the order single,
 * all, then cancel. The single button clears modifiedDate and saves the occurrence, which removes
 * only that date. The all button deletes the whole transaction when the occurrence is at its
 * original start. Otherwise it ends the schedule the day before, so earlier dates are kept.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.DialogInterface
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.ui.DialogButton
import app.tracking.data.BaseEncoder.Companion.getStringRes
import app.braze.UpcomingTransactionUtils.isOriginalStartDate

class UpcomingOccurrenceRecurringDeleteMenu(
    occurrence: UpcomingTransactionOccurrence,
    behaviour: UpcomingBehaviour,
    listener: ActionCallback
) : ArrayList<DialogButton>() {

    init {
        add(DialogButton(getStringRes(R.string.forecast_delete_dialog_only_one_single), null, DialogInterface.OnClickListener { _, _ ->
            occurrence.modifiedDate = null
            // The delete progress text is shown although this is an occurrence save, because
            // saving with a null modifiedDate is how one date is removed.
            behaviour.doAddOccurrence(listener, occurrence, getStringRes(R.string.delete_ut_running))
        }
        ))
        add(
            DialogButton(
                getStringRes(R.string.forecast_delete_dialog_all),
                null,
                DialogInterface.OnClickListener { _, _ ->
                    if (isOriginalStartDate(occurrence)) {
                        occurrence.upcomingTransaction?.id?.let { id ->
                            behaviour.doDeleteUpcomingTransaction(listener, id)
                        }
                    } else {
                        // Example: deleting from an occurrence displayed on the 15th sets the end
                        // date to the 14th. If the transaction or its id is null, neither branch
                        // sends anything.
                        occurrence.upcomingTransaction?.let { upcomingTransaction ->
                            behaviour.doEditEndDateOnUpcomingTransaction(
                                listener,
                                upcomingTransaction,
                                DateUtils.addDays(occurrence.displayDate, -1)
                            )
                        }
                    }
                }
            )
        )
        add(DialogButton(getStringRes(R.string.cancel), null, null))
    }
}
