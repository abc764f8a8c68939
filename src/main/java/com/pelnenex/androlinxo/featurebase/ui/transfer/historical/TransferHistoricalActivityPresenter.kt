/*
 * Implements that action by building a SnackbarState with state 3 and handing it to the injected
 * holder through the imported state call. Injection runs in the initializer, so every instance is
 * usable right after construction.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import app.helpers.MainApplication
import app.payment.FailingPaymentsHolder
import javax.inject.Inject
import snackbar.SnackbarState
import snackbar.state

class TransferHistoricalActivityPresenter : TransferHistoricalActivityContract.Actions {

    @Inject
    lateinit var setSnackbarState: FailingPaymentsHolder

    init {
        MainApplication.instance.appComponent.inject(this)
    }

    override fun deactivateTransferNotification() {
        val snackbarState = SnackbarState()
        snackbarState.state = 3
        setSnackbarState.state(snackbarState)
    }
}
