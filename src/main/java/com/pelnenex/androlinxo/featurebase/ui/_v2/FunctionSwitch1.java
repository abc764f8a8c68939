/*
 * Holds no receiver, only an id, and forwards its single argument to one of thirty static
 * functions spread across the activity, workflow, behaviour, view-factory, deeplink and tab
 * classes. Many of the Throwable cases go to error handlers. Others map FSMOutput values or
 * events, build views from a WorkflowScreen, turn a DeeplinkModel into a DeeplinkKey, map
 * allocation items, or read a Pocket's availability date. The id both picks the target and fixes
 * the argument's cast.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour;
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour;
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput;
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory;
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen;
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkKey;
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsViewFactory;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.GetPocketsByConditionAndAvailabilityDateUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisComponent;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisViewFactory;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetViewFactory;
import com.pelnenex.domain.investments.Pocket;

import kotlin.jvm.functions.Function1;

public final class FunctionSwitch1 implements Function1 {
    /**
     * The only state. Because every target is static, two instances with the same id behave
     * identically and can be used interchangeably.
     */
    public final int id;

    public FunctionSwitch1(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen target needs. A value of another type throws
        // ClassCastException; for example, a Throwable passed with id 10 fails instead of reaching
        // createAccountsView.
        switch (this.id) {
            case 0:
                return MainPelnenexActivity.onObservationError((Throwable) obj);
            case 1:
                return MainWorkflow.mapOutput((FSMOutput) obj);
            case 2:
                return BaseDialogBehaviour.onShowError((Throwable) obj);
            case 3:
                return BaseDialogBehaviour.onDismissError((Throwable) obj);
            case 4:
                return BaseDialogBehaviour.onConfirmError((Throwable) obj);
            case 5:
                return BaseDialogBehaviour.onCancelError((Throwable) obj);
            case 6:
                return BaseDialogBehaviour.onResultError((Throwable) obj);
            case 7:
                return ObserveSyncBehaviour.onSyncError((Throwable) obj);
            case 8:
                return ViewFactory.onRenderError((Throwable) obj);
            case 9:
                return DeeplinkKey.fromModel((DeeplinkModel) obj);
            case 10:
                return AccountsViewFactory.createAccountsView((WorkflowScreen) obj);
            case 11:
                return AccountsViewFactory.createAccountDetailView((WorkflowScreen) obj);
            case 12:
                return AccountsViewFactory.createAccountAllocationView((WorkflowScreen) obj);
            case 13:
                return AccountsWorkflow.onLoadError((Throwable) obj);
            case 14:
                // Fully qualified because a class named Event also exists in the analysis package;
                // ids 14 and 15 need the accounts one.
                return AccountsWorkflow.mapAccountEvent((com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.Event) obj);
            case 15:
                return AccountsWorkflow.mapDetailEvent((com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.Event) obj);
            case 16:
                return AccountsWorkflow.mapOutput((FSMOutput) obj);
            case 17:
                return AccountsWorkflow.onRefreshError((Throwable) obj);
            case 18:
                return AccountsWorkflow.onSyncError((Throwable) obj);
            case 19:
                return AccountsWorkflow.onDeleteError((Throwable) obj);
            case 20:
                return AccountsComponent.onError((Throwable) obj);
            case 21:
                return AccountAllocationDetailsFragment.mapAllocationItem((IAllocationItem) obj);
            case 22:
                return GetPocketsByConditionAndAvailabilityDateUseCase.availabilityDateOf((Pocket) obj);
            case 23:
                return AnalysisComponent.onError((Throwable) obj);
            case 24:
                return AnalysisViewFactory.createAnalysisView((WorkflowScreen) obj);
            case 25:
                // Ids 25 and 26 need the analysis package's Event. An accounts Event is a
                // different type and throws ClassCastException here.
                return AnalysisWorkflow.mapAnalysisEvent((com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.Event) obj);
            case 26:
                return AnalysisWorkflow.mapPeriodEvent((com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.Event) obj);
            case 27:
                return AnalysisWorkflow.mapOutput((FSMOutput) obj);
            case 28:
                return BudgetViewFactory.createBudgetView((WorkflowScreen) obj);
            // Id 29 and any value outside 0 to 28 land here and treat the argument as a
            // WorkflowScreen for createBudgetDetailView.
            default:
                return BudgetViewFactory.createBudgetDetailView((WorkflowScreen) obj);
        }
    }
}
