/*
 * Builds the confirm dialog shown when an occurrence's edit changes the recurrence. Confirming an
 * occurrence at the schedule's original start copies its values and the new schedule onto the
 * parent transaction and saves the whole transaction. Any later occurrence instead splits the
 * schedule at that date, through doEditUpcomingTransactionSplitFromOccurrence.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.DialogInterface
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.ui.DialogButton
import app.tracking.data.BaseEncoder.Companion.getStringRes
import app.braze.UpcomingTransactionUtils.isOriginalStartDate

class UpcomingOccurrenceEditMenu(
    occurrence: UpcomingTransactionOccurrence,
    behaviour: UpcomingBehaviour,
    expression: TemporalExpression,
    listener: ActionCallback
) : ArrayList<DialogButton>() {

    init {
        add(DialogButton(getStringRes(R.string.cancel), null, null))
        add(
            DialogButton(
                getStringRes(R.string.confirmation),
                null,
                DialogInterface.OnClickListener { _, _ ->
                    if (isOriginalStartDate(occurrence)) {
                        // The parent transaction is changed in place before the request. The check
                        // number goes through updateCheckNumberAndType, so the type follows it.
                        val upcomingTransaction = occurrence.upcomingTransaction
                        behaviour.updateCheckNumberAndType(upcomingTransaction, occurrence.checkNumber)
                        upcomingTransaction?.amount = occurrence.amount
                        upcomingTransaction?.label = occurrence.label
                        upcomingTransaction?.categoryId = occurrence.categoryId
                        upcomingTransaction?.accountId = occurrence.accountId
                        upcomingTransaction?.temporalExpression = expression
                        behaviour.editUpcomingTransaction(listener, upcomingTransaction)
                    } else {
                        behaviour.doEditUpcomingTransactionSplitFromOccurrence(listener, occurrence, expression)
                    }
                })
        )
    }
}
