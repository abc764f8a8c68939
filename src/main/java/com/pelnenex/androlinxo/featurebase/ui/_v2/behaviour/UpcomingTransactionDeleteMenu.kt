package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.view.View
import app.callbacks3.ActionCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import app.ui.DialogButton
import resources.getColorCompat
import resources.getStringRes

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
                View.OnClickListener {
                    // Without an id nothing is sent and the listener is not called.
                    transaction.id?.let { id ->
                        behaviour.doDeleteUpcomingTransaction(listener, id)
                    }
                })
        )
    }
}
