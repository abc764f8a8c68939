/*
 * Builds the dialog shown when an edit keeps the recurrence, in the order single, all, then
 * cancel. The single button saves the occurrence as it is, so only that date changes. The all
 * button works like UpcomingOccurrenceEditMenu's confirm, but on the transaction passed in rather
 * than the occurrence's own reference. It copies the values when the occurrence is at the original
 * start, and otherwise splits the schedule from that occurrence.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.DialogInterface
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.ui.DialogButton
import app.tracking.data.BaseEncoder.Companion.getStringRes
import app.braze.UpcomingTransactionUtils.isOriginalStartDate

class UpcomingOccurrenceEditSplitMenu(
    behaviour: UpcomingBehaviour,
    listener: ActionCallback,
    occurrence: UpcomingTransactionOccurrence,
    transaction: UpcomingTransaction,
    expression: TemporalExpression
) : ArrayList<DialogButton>() {

    init {
        add(
            DialogButton(
                getStringRes(R.string.forecast_delete_dialog_only_one_single),
                null,
                DialogInterface.OnClickListener { _, _ ->
                    behaviour.doAddOccurrence(listener, occurrence, getStringRes(R.string.foreacst_update_updating))
                }
            )
        )
        add(DialogButton(getStringRes(R.string.forecast_delete_dialog_all), null, DialogInterface.OnClickListener { _, _ ->
            if (isOriginalStartDate(occurrence)) {
                behaviour.updateCheckNumberAndType(transaction, occurrence.checkNumber)
                transaction.amount = occurrence.amount
                transaction.label = occurrence.label
                transaction.categoryId = occurrence.categoryId
                transaction.accountId = occurrence.accountId
                transaction.temporalExpression = expression
                behaviour.editUpcomingTransaction(listener, transaction)
            } else {
                behaviour.doEditUpcomingTransactionSplitFromOccurrence(listener, occurrence, expression)
            }
        }
        ))
        add(
            DialogButton(
                getStringRes(R.string.cancel),
                null,
                null
            )
        )
    }
}
