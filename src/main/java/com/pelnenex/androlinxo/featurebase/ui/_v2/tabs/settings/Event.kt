/*
 * Closed set of settings UI events: settings click, back press, and two view attachments.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import statemachine.UiEvent

sealed class Event : UiEvent {
    object OnSettingsClicked : Event()

    object OnBackPressed : Event()

    object OnViewAttached : Event()

    object OnViewsSelectionViewAttached : Event()
}
