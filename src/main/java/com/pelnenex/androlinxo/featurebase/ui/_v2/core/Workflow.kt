/*
 * Describes a workflow that exposes its screens and results as streams and leaves the rendering to
 * its view factory. Start and resume both pass this workflow to the factory.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

import io.reactivex.Observable

interface Workflow {

    fun screen() : Observable<WorkflowScreen<*, *>>

    fun result() : Observable<FSMOutput>

    val viewFactory : ViewFactory

    fun start() {
        viewFactory.start(this)
    }

    fun cancel() {
        // nothing by default
    }

    /**
     * By default the workflow claims no back presses unless this is overridden.
     */
    fun canBackPressed() : Boolean {
        return false
    }

    fun onBackPressed() {
        // nothing by default
    }

    fun abort() {
        viewFactory.abort()
    }

    fun resume() {
        viewFactory.start(this)
    }
}
