/*
 * Declares the view-selection screen as a single workflow screen. It carries an Observable of data
 * and an Events handler, together with the key used by SettingsViewFactory and three section keys.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsScreen
import io.reactivex.Observable

class SettingsViewsSelectionScreen(
    key: String,
    screenData: Observable<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData>,
    eventHandler: Events
) : WorkflowSingleScreen<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData, SettingsViewsSelectionScreen.Events>(
    key, screenData, eventHandler
) {
    companion object {
        /**
         * It must equal the key bound in SettingsViewFactory, which sends this screen to
         * SettingsViewSelectionComponent.
         */
        const val KEY = "SETTINGS_VIEWS_SELECTION"

        const val KEY_BUDGET = "VIEWS_SELECTION_BUDGET"
        const val KEY_SAVINGS = "VIEWS_SELECTION_SAVINGS"
        const val KEY_ACCOUNT = "VIEWS_SELECTION_ACCOUNT"
    }

    /**
     * viewsInfo defaults to null, so a data item may carry no selection info.
     */
    data class SettingsViewsSelectionScreenData(
        val viewsInfo: SettingsScreen.SettingsViewsSelectionInfo? = null
    )

    interface Events {
        fun onSettingsViewsSelectionAttached()
        fun onBackPressed()
    }
}
