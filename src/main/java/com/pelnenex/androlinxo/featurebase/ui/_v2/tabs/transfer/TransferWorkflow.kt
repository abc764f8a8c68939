/*
 * Workflow for the transfer tab with a single screen. start and resume both push the key
 * "TRANSFER" into a behavior subject. screen() maps that key to a TransferScreen with an empty
 * data stream and this object as its events handler.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer

import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.TransferScreen
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class TransferWorkflow(
    override val viewFactory: TransferViewFactory) :Workflow, TransferScreen.Events {

    private var currentScreen: BehaviorSubject<String> = BehaviorSubject.create()
    private var result: BehaviorSubject<FSMOutput> = BehaviorSubject.create()
    override fun screen(): Observable<WorkflowScreen<*, *>> {
       // Each key emission builds a new TransferScreen; any key other than "TRANSFER" throws
       // IllegalArgumentException inside the map, so subscribers receive it as a stream error.
       return currentScreen.map { key ->
            when (key) {
                "TRANSFER" -> TransferScreen(Observable.empty<TransferScreen.TransferScreenData>(), this)
                else -> throw IllegalArgumentException("unknown key $key")
            }
        }
    }

    override fun start() {
        super.start()
        currentScreen.onNext("TRANSFER")
    }


    override fun resume() {
        super.resume()
        // Emitting again on resume gives subscribers a fresh screen, and a BehaviorSubject also
        // replays the latest key to late subscribers.
        currentScreen.onNext("TRANSFER")
    }

    override fun result(): Observable<FSMOutput> {
        return result.map { it }}

    override fun onBackPressed() {
    }

    /**
     * Returning false tells callers this workflow never handles back itself.
     */
    override fun canBackPressed(): Boolean {
        return false
    }

}
