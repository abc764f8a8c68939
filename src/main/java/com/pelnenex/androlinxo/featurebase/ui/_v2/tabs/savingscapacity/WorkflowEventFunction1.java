/*
 * Adapts a SavingsCapacityWorkflow to Kotlin's one-argument function type for Event inputs, with
 * an index fixed at construction choosing which static workflow method receives the event.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import kotlin.jvm.functions.Function1;

public final class WorkflowEventFunction1 implements Function1 {

    public final int lambdaIndex;

    public final SavingsCapacityWorkflow workflow;

    public WorkflowEventFunction1(SavingsCapacityWorkflow savingsCapacityWorkflow, int i) {
        this.lambdaIndex = i;
        this.workflow = savingsCapacityWorkflow;
    }

    // Dispatches the event to the workflow lambda body selected by lambdaIndex.
    @Override
    public final Object invoke(Object obj) {
        int i = this.lambdaIndex;
        SavingsCapacityWorkflow savingsCapacityWorkflow = this.workflow;
        // The cast runs before the switch, so a non-Event argument throws ClassCastException
        // whatever the index; null passes the cast.
        Event event = (Event) obj;
        // Indices 0 to 2 have their own cases; 3 and any other value, negatives included, go to
        // the default.
        switch (i) {
            case 0:
                return SavingsCapacityWorkflow.l(savingsCapacityWorkflow, event);
            case 1:
                return SavingsCapacityWorkflow.p(savingsCapacityWorkflow, event);
            case 2:
                return SavingsCapacityWorkflow.w(savingsCapacityWorkflow, event);
            default:
                return SavingsCapacityWorkflow.i(savingsCapacityWorkflow, event);
        }
    }
}
