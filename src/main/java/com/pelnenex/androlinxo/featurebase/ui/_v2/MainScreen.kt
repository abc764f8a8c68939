/*
 * Defines the main workflow screen: it gives the base screen a fixed key, a stream of
 * MainScreenData and the MainWorkflow handler. It also declares the Events callbacks for menu
 * navigation, deep links, permissions and reset.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.net.Uri
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import io.reactivex.Observable

class MainScreen(
    screenData: Observable<MainScreenData>, eventHandler: MainWorkflow
) : WorkflowSingleScreen<MainScreen.MainScreenData, MainScreen.Events>(
    KEY, screenData, eventHandler
) {

    /**
     * Each field defaults to null, so an instance may carry only some of the state, extras and
     * payment-tab flag.
     */
    data class MainScreenData(
        val state: State? = null, val extras: Map<String, Any>? = null,
        val paymentTabAdded :Boolean? = null
    )

    interface Events : AndroidEvents {
        fun onMenuClick(targetState: State)
        fun onAnalysisTargetStateUpdated(analysisTargetState: State)
        fun onForgotPasswordDeeplinked(extras: Map<String, Any>, url: String)
        fun onWebViewDeeplinked(extras: Map<String, Any>, url: String)
        fun onAddConnection(extras: Map<String, Any>)
        fun onSearchDeeplinked(extras: Map<String, Any>, uri: Uri)
        fun onTransferDeeplinked()
        fun onActivityDeeplinked(classRef: String, extras: Map<String, Any>, uri: Uri)
        fun checkToSynchronizeAllAccountGroups()
        fun reset()
        fun launchDefaultState()
        fun onPermissionsUpdated()
        fun onDeepLinkReceived(deeplinkTarget: String)

    }

    companion object {
        /**
         * Key passed to the base screen constructor for every MainScreen.
         */
        const val KEY = "MAIN"
    }
}
