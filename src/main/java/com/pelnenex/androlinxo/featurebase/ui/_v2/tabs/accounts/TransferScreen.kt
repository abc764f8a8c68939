/*
 * Declares the screen registered under the key "TRANSFER" as a single workflow screen, fed by an
 * observable of its data and routing its events to the given TransferWorkflow.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer.TransferWorkflow

import io.reactivex.Observable

class TransferScreen(
        screenData: Observable<TransferScreen.TransferScreenData>,
        eventHandler: TransferWorkflow
) : WorkflowSingleScreen<TransferScreen.TransferScreenData, TransferScreen.Events>(KEY, screenData, eventHandler) {

    data class TransferScreenData(val isLoading: Boolean = false)

    interface Events

    companion object {
        const val KEY = "TRANSFER"
    }
}
