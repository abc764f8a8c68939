/*
 * Builds the two-button dialog that confirms deleting a whole upcoming transaction. Cancel only
 * closes it. Delete, tinted with the negative colour, sends the delete by id and does nothing when
 * the id is null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.DialogInterface
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import app.ui.DialogButton
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.tracking.data.BaseEncoder.Companion.getStringRes

class UpcomingTransactionDeleteMenu(
    transaction: UpcomingTransaction,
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
                    transaction.id?.let { id ->
                        behaviour.doDeleteUpcomingTransaction(listener, id)
                    }
                })
        )
    }
}
