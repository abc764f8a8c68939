/*
 * Maps two screen keys to their layouts and component builders so the ViewFactory base can build
 * the settings screen and its view-selection sub-screen. Each builder casts the generic
 * WorkflowScreen to its concrete type and wraps it in a component.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewSelectionComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import components.ComponentBase

class SettingsViewFactory : ViewFactory(
    listOf(
        bindLayout("SETTINGS", R.layout.v2_settings_layout, SettingsViewFactory.Companion::createSettingsComponent),
        bindLayout(SettingsViewsSelectionScreen.KEY, R.layout.v2_settings_viewselection_layout, SettingsViewFactory.Companion::createSettingsViewSelectionComponent)
    )
) {
    companion object {
        /**
         * The cast throws ClassCastException if a screen under the SETTINGS key is not a
         * SettingsScreen, so that key must only carry SettingsScreen instances.
         */
        private fun createSettingsComponent(screen: WorkflowScreen<*, *>): ComponentBase {
            val settingsScreen = screen as SettingsScreen
            return SettingsComponent(settingsScreen)
        }

        /**
         * Reached through SettingsViewsSelectionScreen.KEY, so any screen built with that key must
         * be a SettingsViewsSelectionScreen or the cast fails.
         */
        private fun createSettingsViewSelectionComponent(screen: WorkflowScreen<*, *>): ComponentBase {
            val settingsViewsSelectionScreen = screen as SettingsViewsSelectionScreen
            return SettingsViewSelectionComponent(settingsViewsSelectionScreen)
        }
    }
}
