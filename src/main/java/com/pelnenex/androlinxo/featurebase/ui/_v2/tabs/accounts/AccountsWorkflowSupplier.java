/*
 * Wraps one of three no-argument AccountsWorkflow screen actions as a Kotlin Function0, chosen by
 * an index fixed at construction, and returns the chosen action's result from invoke.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import kotlin.jvm.functions.Function0;

public final class AccountsWorkflowSupplier implements Function0 {
    public final int index;
    public final AccountsWorkflow workflow;

    public AccountsWorkflowSupplier(AccountsWorkflow accountsWorkflow, int obj) {
        this.index = obj;
        this.workflow = accountsWorkflow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 shows the accounts screen and 1 the transaction screen by account type; 2 and
        // any other value, such as -1, fall to showViewsSelectionScreen.
        switch (this.index) {
            case 0:
                return AccountsWorkflow.showAccountsScreen(this.workflow);
            case 1:
                return AccountsWorkflow.showTransactionScreenByAccountType(this.workflow);
            default:
                return AccountsWorkflow.showViewsSelectionScreen(this.workflow);
        }
    }
}
