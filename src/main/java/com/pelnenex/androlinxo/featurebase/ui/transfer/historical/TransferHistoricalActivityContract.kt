/*
 * Declares the one action the history activity asks of its presenter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

interface TransferHistoricalActivityContract {

    interface Actions {
        fun deactivateTransferNotification()
    }
}
