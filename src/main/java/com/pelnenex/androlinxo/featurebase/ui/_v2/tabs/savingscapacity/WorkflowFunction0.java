/*
 * Adapts a SavingsCapacityWorkflow to Kotlin's zero-argument function type, using an index fixed
 * at construction to pick one of three static workflow methods on each invoke call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import kotlin.jvm.functions.Function0;

public final class WorkflowFunction0 implements Function0 {

    public final int lambdaIndex;

    public final SavingsCapacityWorkflow workflow;

    public WorkflowFunction0(SavingsCapacityWorkflow savingsCapacityWorkflow, int i) {
        this.lambdaIndex = i;
        this.workflow = savingsCapacityWorkflow;
    }

    // Dispatches to the workflow lambda body selected by lambdaIndex.
    @Override
    public final Object invoke() {
        int i = this.lambdaIndex;
        SavingsCapacityWorkflow savingsCapacityWorkflow = this.workflow;
        // Only 0 and 1 are matched explicitly; 2 and every other value, including negatives, run
        // Z.
        switch (i) {
            case 0:
                return SavingsCapacityWorkflow.F(savingsCapacityWorkflow);
            case 1:
                return SavingsCapacityWorkflow.G(savingsCapacityWorkflow);
            default:
                return SavingsCapacityWorkflow.Z(savingsCapacityWorkflow);
        }
    }
}
