/*
 * Registers the budget tab's four screen keys with the base ViewFactory. Each key is paired with a
 * layout resource and a companion function that turns a generic WorkflowScreen into the matching
 * component. The whole list is handed to the base class at construction. Each builder casts the
 * screen to its concrete type before wrapping it, so a key must only ever be used with the screen
 * type its builder expects.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory.BudgetSubCategoryComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory.BudgetSubCategoryScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewSelectionComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsComponent
import components.ComponentBase

class BudgetViewFactory : ViewFactory(
        listOf(
                bindLayout("BUDGET", R.layout.v2_budget_layout, BudgetViewFactory::createBudgetComponent),
                bindLayout("BUDGET_SUB_CATEGORY", R.layout.v2_budget_subcategory_layout, BudgetViewFactory::createBudgetSubCategoryComponent),
                bindLayout("TRANSACTION_SCREEN_BUDGET", R.layout.v2_transactions_layout, BudgetViewFactory::createTransactionsComponent),
                bindLayout("VIEWS_SELECTION_BUDGET",
                        R.layout.v2_settings_viewselection_layout, BudgetViewFactory::createSettingsViewSelectionComponent)
        )
) {
    /**
     * The builders are private and passed as function references, so they are reached only through
     * the registration list above.
     */
    companion object {

        private fun createBudgetComponent(screen: WorkflowScreen<*, *>): ComponentBase {
            // The `as` cast throws ClassCastException if the screen bound to BUDGET is not a
            // BudgetScreen; the other three builders follow the same rule for their own keys.
            return BudgetComponent(screen as BudgetScreen)
        }

        private fun createTransactionsComponent(screen: WorkflowScreen<*, *>): ComponentBase {
            return TransactionsComponent(screen as TransactionScreen)
        }

        private fun createBudgetSubCategoryComponent(screen: WorkflowScreen<*, *>): ComponentBase {
            return BudgetSubCategoryComponent(screen as BudgetSubCategoryScreen)
        }

        private fun createSettingsViewSelectionComponent(screen: WorkflowScreen<*, *>): ComponentBase {

            return SettingsViewSelectionComponent(screen as SettingsViewsSelectionScreen)
        }
    }
}
