/*
 * Registers three layouts with ViewFactory. Each layout is bound to a screen key and to a builder
 * that casts the generic WorkflowScreen to its concrete screen type before wrapping it in a
 * component. If a screen arrives under one of these keys but has a different type, the cast throws
 * ClassCastException.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewSelectionComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsComponent

class SavingsCapacityViewFactory : ViewFactory(
    listOf(
        ViewFactory.bindLayout(SavingsCapacityScreen.KEY, R.layout.v2_savingscapacity_layout) { screen: WorkflowScreen<*, *> ->
            SavingsCapacityComponent(screen as SavingsCapacityScreen)
        },
        ViewFactory.bindLayout("TRANSACTION_SCREEN_SAVINGS", R.layout.v2_transactions_layout) { screen: WorkflowScreen<*, *> ->
            TransactionsComponent(screen as TransactionScreen)
        },
        ViewFactory.bindLayout("VIEWS_SELECTION_SAVINGS", R.layout.v2_settings_viewselection_layout) { screen: WorkflowScreen<*, *> ->
            SettingsViewSelectionComponent(screen as SettingsViewsSelectionScreen)
        },
    )
)
