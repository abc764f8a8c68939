/*
 * Builds the two-button dialog used to delete an occurrence that already has an id. Cancel has no
 * click listener, so it only closes the dialog. Delete, tinted with the negative colour, clears
 * the occurrence's modifiedDate and saves it through doEditOccurrence, which shows an empty
 * progress text.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.DialogInterface
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import app.ui.DialogButton
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.tracking.data.BaseEncoder.Companion.getStringRes

class UpcomingOccurrenceDeleteMenu(
    occurrence: UpcomingTransactionOccurrence,
    behaviour: UpcomingBehaviour,
    listener: ActionCallback
) : ArrayList<DialogButton>() {

    init {
        add(DialogButton(getStringRes(R.string.cancel), null, null))
        add(
            DialogButton(
                getStringRes(R.string.delete),
                getColorCompat(R.color.primaryNegative),
                DialogInterface.OnClickListener { _, _ ->
                    occurrence.modifiedDate = null
                    behaviour.doEditOccurrence(listener, occurrence, null)
                }
            )
        )
    }
}
