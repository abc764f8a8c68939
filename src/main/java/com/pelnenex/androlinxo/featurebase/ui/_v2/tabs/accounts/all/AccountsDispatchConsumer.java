/*
 * On accept, passes the received value and a stored Kotlin function to one of thirty static
 * helpers spread across the accounts, analysis, budget, savings-capacity, settings and transaction
 * classes. The index set at construction picks the helper, and the helper alone decides how it
 * uses the function. Each instance is bound to a single helper and function for its lifetime, so
 * one class serves many subscription points. Nothing is returned and nothing is caught here, so
 * any exception from a helper propagates to the caller of accept.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory.BudgetSubCategoryComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsLayout;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragmentViewModel;

import kotlin.jvm.functions.Function1;

public final class AccountsDispatchConsumer implements yh.case_ {
    /**
     * Passed unchanged as the helper's second argument; it is never invoked directly by this
     * class.
     */
    public final Function1 function;
    public final int index;

    /**
     * Takes the index first and the function second, the reverse of the other dispatcher
     * constructors in this package, which take their target first.
     */
    public AccountsDispatchConsumer(int obj, Function1 function1) {
        this.index = obj;
        this.function = function1;
    }

    @Override // yh.case_
    public final void accept(Object obj) {
        // Index groups: 0 to 3 AccountsComponent, 4 and 5 AnalysisComponent, 6 and 7
        // BudgetWorkflow, 8 and 9 BudgetComponent, 10 and 11 BudgetSubCategoryComponent, 12 and 13
        // SavingsCapacityComponent, 14 and 15 SavingsCapacityWorkflow, 16 and 17
        // SettingsComponent, 18 to 21 SettingsWorkflow, 22 and 23 TransactionsComponent, 24 and 25
        // TransactionsLayout, 26 and 27 TransactionsViewModel, and 28 and the default
        // TransactionDetailFragmentViewModel.
        switch (this.index) {
            case 0:
                AccountsComponent.invokeAttachCallback(obj, this.function);
                return;
            case 1:
                AccountsComponent.invokeAttachStateCallback(obj, this.function);
                return;
            case 2:
                AccountsComponent.invokeRestoreStateCallback(obj, this.function);
                return;
            case 3:
                AccountsComponent.invokeCallback(obj, this.function);
                return;
            case 4:
                AnalysisComponent.invokeCallback(obj, this.function);
                return;
            case 5:
                AnalysisComponent.invokeSubscriber(obj, this.function);
                return;
            case 6:
                BudgetWorkflow.invokeFunctionWithArgument(obj, this.function);
                return;
            case 7:
                BudgetWorkflow.invokeFunctionWithResult(obj, this.function);
                return;
            case 8:
                BudgetComponent.invokeRenderConsumer(obj, this.function);
                return;
            case 9:
                BudgetComponent.invokeSubscribeConsumer(obj, this.function);
                return;
            case 10:
                BudgetSubCategoryComponent.invokeCallback(obj, this.function);
                return;
            case 11:
                BudgetSubCategoryComponent.runFunctionDeferred(obj, this.function);
                return;
            case 12:
                SavingsCapacityComponent.invokeFunction(obj, this.function);
                return;
            case 13:
                SavingsCapacityComponent.invokeCallback(obj, this.function);
                return;
            case 14:
                SavingsCapacityWorkflow.invokeNext(obj, this.function);
                return;
            case 15:
                SavingsCapacityWorkflow.invokeAccept(obj, this.function);
                return;
            case 16:
                SettingsComponent.invokeCallback(obj, this.function);
                return;
            case 17:
                SettingsComponent.invokeWithObject(obj, this.function);
                return;
            case 18:
                SettingsWorkflow.invokeAddObservablesAction(obj, this.function);
                return;
            case 19:
                SettingsWorkflow.acceptAddObservablesResult(obj, this.function);
                return;
            case 20:
                SettingsWorkflow.invokeRenderAction(obj, this.function);
                return;
            case 21:
                SettingsWorkflow.invokeCallback(obj, this.function);
                return;
            case 22:
                TransactionsComponent.invokeWithDataCallback(obj, this.function);
                return;
            case 23:
                TransactionsComponent.invokeWithStateCallback(obj, this.function);
                return;
            case 24:
                TransactionsLayout.invokeLayoutCallback(obj, this.function);
                return;
            case 25:
                TransactionsLayout.invokeLayoutAction(obj, this.function);
                return;
            case 26:
                TransactionsViewModel.invokeFunctionOnObject(obj, this.function);
                return;
            case 27:
                TransactionsViewModel.invokeFunctionOnRequest(obj, this.function);
                return;
            case 28:
                TransactionDetailFragmentViewModel.invokeFunctionOnObject(obj, this.function);
                return;
            // Handles 29 and every out-of-range value, for example 30 or -1, so a bad index calls
            // this helper instead of failing.
            default:
                TransactionDetailFragmentViewModel.invokeCallback(obj, this.function);
                return;
        }
    }
}
