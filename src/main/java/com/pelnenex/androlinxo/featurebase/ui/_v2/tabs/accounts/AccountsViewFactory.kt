/*
 * Maps three screen keys to a layout and a component constructor each. This lets the accounts tab
 * render its root list, transactions grouped by account type, and the view-selection settings
 * screen.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewSelectionComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsComponent

class AccountsViewFactory : ViewFactory(
    listOf(
        bindLayout("ACCOUNTS", R.layout.v2_accounts_0_root_layout) { screen: WorkflowScreen<*, *> ->
            AccountsComponent(screen as AccountsScreen)
        },
        bindLayout("TRANSACTION_SCREEN_ACCOUNTBYTYPE", R.layout.v2_accounts_2_transactions_by_accounttype_layout) { screen: WorkflowScreen<*, *> ->
            TransactionsComponent(screen as TransactionScreen)
        },
        bindLayout("VIEWS_SELECTION_ACCOUNT", R.layout.v2_settings_viewselection_layout)
        { screen: WorkflowScreen<*, *> ->
            SettingsViewSelectionComponent(screen as SettingsViewsSelectionScreen)
        }
    )
)
