/*
 * Adapts static handlers of AccountsWorkflow to Kotlin's one-argument function type, so one class
 * stands for 26 distinct callbacks chosen by an integer fixed at construction. invoke casts its
 * argument to the type the selected handler expects. It passes the bound workflow as the handler's
 * first argument and returns the handler's result unchanged. Whoever creates an instance must pair
 * each index with arguments of the matching type, because nothing checks that pairing until the
 * cast runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.account.subtype.BaseKey;

import app.flags.Marker;

import auth.AuthJwtInfo;

public final class AccountsWorkflowFunction1 implements Function1 {
    /**
     * Selects the handler for the object's whole life; values 0 to 24 each pick one named handler.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler, so each instance acts on exactly one
     * workflow.
     */
    public final AccountsWorkflow workflow;

    public AccountsWorkflowFunction1(AccountsWorkflow accountsWorkflow, int obj) {
        this.index = obj;
        this.workflow = accountsWorkflow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Expected argument types by index: 0 Boolean, 1 to 18 Event, 19 BaseKey, 20 and 21
        // String, 22 AuthJwtInfo, 23 ArrayList, 24 Marker, and Throwable otherwise. A mismatch
        // throws ClassCastException, while a null argument passes any cast and reaches the handler
        // as null.
        switch (this.index) {
            case 0:
                return AccountsWorkflow.onViewAttachedTrack(this.workflow, (Boolean) obj);
            case 1:
                return AccountsWorkflow.handleGetAccounts(this.workflow, (Event) obj);
            case 2:
                return AccountsWorkflow.doOnFilterEventHandler(this.workflow, (Event) obj);
            case 3:
                return AccountsWorkflow.refreshPendingNotificationEvent(this.workflow, (Event) obj);
            case 4:
                return AccountsWorkflow.handleGetAccountsEvent(this.workflow, (Event) obj);
            case 5:
                return AccountsWorkflow.fetchAccountsFromEvent(this.workflow, (Event) obj);
            case 6:
                return AccountsWorkflow.isBankConnected(this.workflow, (Event) obj);
            case 7:
                return AccountsWorkflow.handleContentState(this.workflow, (Event) obj);
            case 8:
                return AccountsWorkflow.handleTransactionByAccountType(this.workflow, (Event) obj);
            case 9:
                return AccountsWorkflow.destroyTransactionsView(this.workflow, (Event) obj);
            case 10:
                return AccountsWorkflow.refreshHeaderOnEvent(this.workflow, (Event) obj);
            case 11:
                return AccountsWorkflow.handleViewSelectionAttached(this.workflow, (Event) obj);
            case 12:
                return AccountsWorkflow.processEvent(this.workflow, (Event) obj);
            case 13:
                return AccountsWorkflow.isBankConnectedGuard(this.workflow, (Event) obj);
            case 14:
                return AccountsWorkflow.handleContentStateBankSync(this.workflow, (Event) obj);
            case 15:
                return AccountsWorkflow.isNotBankConnected(this.workflow, (Event) obj);
            case 16:
                return AccountsWorkflow.handleContentAndPendingEvent(this.workflow, (Event) obj);
            case 17:
                return AccountsWorkflow.isBankConnectedCheck(this.workflow, (Event) obj);
            case 18:
                return AccountsWorkflow.handleContentStateEvent(this.workflow, (Event) obj);
            case 19:
                return AccountsWorkflow.requestUserPropertiesOnEvent(this.workflow, (BaseKey) obj);
            case 20:
                return AccountsWorkflow.createScreen(this.workflow, (String) obj);
            case 21:
                return AccountsWorkflow.launchLoanOfferWebView(this.workflow, (String) obj);
            case 22:
                return AccountsWorkflow.launchPartnerLoanWebView(this.workflow, (AuthJwtInfo) obj);
            case 23:
                return AccountsWorkflow.sendPendingNotifications(this.workflow, (ArrayList) obj);
            case 24:
                return AccountsWorkflow.handleSyncedConnections(this.workflow, (Marker) obj);
            // Catches every index outside 0 to 24, for example 25 or -1, so an out-of-range index
            // silently routes to the error handler instead of failing.
            default:
                return AccountsWorkflow.handleBankConnectionError(this.workflow, (Throwable) obj);
        }
    }
}
