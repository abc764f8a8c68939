/*
 * Lets one Function1 type stand in for many different callbacks on MainPelnenexActivity. Each
 * instance is fixed at construction to one activity and one index. invoke switches on that index,
 * casts its argument to the type the chosen handler expects, and passes it with the activity to
 * that static handler. It then returns whatever the handler returns. The index therefore decides
 * both the handler and the argument type, so pairing an instance with a value of the wrong type
 * fails at the cast with a ClassCastException.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import app.peltatix.AuthenticationMode;
import app.base2.Token;
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput;
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen;
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel;

import kotlin.jvm.functions.Function1;

/**
 * Routes a callback value to the MainPelnenexActivity handler selected by index.
 */
public final class MainPelnenexActivityCallback implements Function1 {
    /**
     * Chooses the branch in invoke: 0 to 21 each have their own case, and any other value,
     * negatives included, goes to onWorkflowScreen. It is final, so an instance keeps one route
     * for its whole life.
     */
    public final int index;
    /**
     * Passed as the first argument to every static MainPelnenexActivity handler below.
     */
    public final MainPelnenexActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Example: an instance built with index 9 casts its argument to Throwable and calls
        // handleAnalysisError. A null argument passes any cast and reaches the handler as null.
        switch (this.index) {
            case 0:
                return MainPelnenexActivity.onBottomNavigationStatus(this.activity, (BottomNavigationStatus) obj);
            case 1:
                return MainPelnenexActivity.onSessionIdChanged(this.activity, (SessionIdModel) obj);
            case 2:
                return MainPelnenexActivity.onAispOptionsState(this.activity, (AISPOptionsLoadingState) obj);
            case 3:
                return MainPelnenexActivity.onLogoutResult(this.activity, (LogoutResult) obj);
            case 4:
                return MainPelnenexActivity.onAddBankRequest(this.activity, (Token) obj);
            case 5:
                return MainPelnenexActivity.onAddConnectionResult(this.activity, (AddConnectionRequestResult) obj);
            case 6:
                return MainPelnenexActivity.trackAuthMode(this.activity, (AuthenticationMode) obj);
            case 7:
                return MainPelnenexActivity.updateScreenData(this.activity, (MainScreen.MainScreenData) obj);
            case 8:
                // Indices 8, 10, 12, 14, 17 and 19 all accept an FSMOutput and differ only in
                // which dispatch method receives it. Indices 9, 11, 13, 15, 16 and 18 do the same
                // for a Throwable, so callers must keep each output index paired with its matching
                // error index.
                return MainPelnenexActivity.dispatchMainOutput(this.activity, (FSMOutput) obj);
            case 9:
                return MainPelnenexActivity.handleAnalysisError(this.activity, (Throwable) obj);
            case 10:
                return MainPelnenexActivity.dispatchBudgetOutput(this.activity, (FSMOutput) obj);
            case 11:
                return MainPelnenexActivity.handleBudgetError(this.activity, (Throwable) obj);
            case 12:
                return MainPelnenexActivity.dispatchSavingsOutput(this.activity, (FSMOutput) obj);
            case 13:
                return MainPelnenexActivity.handleSavingsError(this.activity, (Throwable) obj);
            case 14:
                return MainPelnenexActivity.dispatchSettingsOutput(this.activity, (FSMOutput) obj);
            case 15:
                return MainPelnenexActivity.handleSettingsError(this.activity, (Throwable) obj);
            case 16:
                return MainPelnenexActivity.handleMainError(this.activity, (Throwable) obj);
            case 17:
                return MainPelnenexActivity.dispatchAccountsOutput(this.activity, (FSMOutput) obj);
            case 18:
                return MainPelnenexActivity.handleAccountsError(this.activity, (Throwable) obj);
            case 19:
                return MainPelnenexActivity.dispatchAnalysisOutput(this.activity, (FSMOutput) obj);
            case 20:
                // Indices 20 and 21 both take a DeeplinkModel, and only the index separates
                // launchDeeplinkInApp from openDeeplinkActivity.
                return MainPelnenexActivity.launchDeeplinkInApp(this.activity, (DeeplinkModel) obj);
            case 21:
                return MainPelnenexActivity.openDeeplinkActivity(this.activity, (DeeplinkModel) obj);
            default:
                // Catch-all: every index not listed above lands here and the value is cast to
                // WorkflowScreen.
                return MainPelnenexActivity.onWorkflowScreen(this.activity, (WorkflowScreen) obj);
        }
    }

    /**
     * Takes the activity first and the index second. The assignment order inside has no effect.
     */
    public MainPelnenexActivityCallback(MainPelnenexActivity mainPelnenexActivity, int i) {
        this.index = i;
        this.activity = mainPelnenexActivity;
    }
}
