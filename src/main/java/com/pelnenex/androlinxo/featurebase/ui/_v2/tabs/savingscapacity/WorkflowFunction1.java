/*
 * Adapts a SavingsCapacityWorkflow to Kotlin's one-argument function type, with an index fixed at
 * construction choosing one of thirty static workflow methods on each invoke call. The argument's
 * expected type depends on that index: index 0 takes a Boolean, index 1 a String, and every other
 * index an Event. Each cast happens inside its own case, so the caller and the index must agree on
 * the argument type.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import kotlin.jvm.functions.Function1;

public final class WorkflowFunction1 implements Function1 {

    /**
     * Read on every invoke but never changed after the constructor, so one instance always routes
     * to the same method.
     */
    public final int lambdaIndex;

    /**
     * Passed as the first argument to whichever target method the index selects.
     */
    public final SavingsCapacityWorkflow workflow;

    public WorkflowFunction1(SavingsCapacityWorkflow savingsCapacityWorkflow, int i) {
        this.lambdaIndex = i;
        this.workflow = savingsCapacityWorkflow;
    }

    // Dispatches to the workflow lambda body selected by lambdaIndex.
    @Override
    public final Object invoke(Object obj) {
        int i = this.lambdaIndex;
        SavingsCapacityWorkflow savingsCapacityWorkflow = this.workflow;
        // Indices 0 through 28 each have a case; the default runs d, so index 29 and any
        // out-of-range value, negative or above 29, land there with the argument cast to Event.
        switch (i) {
            case 0:
                // Case 0 expects a Boolean: a String or Event argument throws ClassCastException
                // here, while null passes the cast and reaches e.
                return SavingsCapacityWorkflow.e(savingsCapacityWorkflow, (Boolean) obj);
            case 1:
                // Case 1 expects a String; an instance built with index 1 and given Boolean.TRUE
                // fails at this cast before h runs.
                return SavingsCapacityWorkflow.h(savingsCapacityWorkflow, (String) obj);
            case 2:
                return SavingsCapacityWorkflow.N(savingsCapacityWorkflow, (Event) obj);
            case 3:
                return SavingsCapacityWorkflow.x(savingsCapacityWorkflow, (Event) obj);
            case 4:
                return SavingsCapacityWorkflow.V(savingsCapacityWorkflow, (Event) obj);
            case 5:
                return SavingsCapacityWorkflow.b(savingsCapacityWorkflow, (Event) obj);
            case 6:
                return SavingsCapacityWorkflow.q(savingsCapacityWorkflow, (Event) obj);
            case 7:
                return SavingsCapacityWorkflow.B(savingsCapacityWorkflow, (Event) obj);
            case 8:
                return SavingsCapacityWorkflow.g(savingsCapacityWorkflow, (Event) obj);
            case 9:
                return SavingsCapacityWorkflow.S(savingsCapacityWorkflow, (Event) obj);
            case 10:
                return SavingsCapacityWorkflow.f(savingsCapacityWorkflow, (Event) obj);
            case 11:
                return SavingsCapacityWorkflow.a(savingsCapacityWorkflow, (Event) obj);
            case 12:
                return SavingsCapacityWorkflow.j(savingsCapacityWorkflow, (Event) obj);
            case 13:
                return SavingsCapacityWorkflow.c(savingsCapacityWorkflow, (Event) obj);
            case 14:
                return SavingsCapacityWorkflow.t(savingsCapacityWorkflow, (Event) obj);
            case 15:
                return SavingsCapacityWorkflow.o(savingsCapacityWorkflow, (Event) obj);
            case 16:
                return SavingsCapacityWorkflow.J(savingsCapacityWorkflow, (Event) obj);
            case 17:
                return SavingsCapacityWorkflow.C(savingsCapacityWorkflow, (Event) obj);
            case 18:
                return SavingsCapacityWorkflow.K(savingsCapacityWorkflow, (Event) obj);
            case 19:
                return SavingsCapacityWorkflow.s(savingsCapacityWorkflow, (Event) obj);
            case 20:
                return SavingsCapacityWorkflow.P(savingsCapacityWorkflow, (Event) obj);
            case 21:
                return SavingsCapacityWorkflow.O(savingsCapacityWorkflow, (Event) obj);
            case 22:
                // Like the cases around it, index 22 passes the workflow and the argument cast to
                // Event.
                return SavingsCapacityWorkflow.handleDataEvent(savingsCapacityWorkflow, (Event) obj);
            case 23:
                return SavingsCapacityWorkflow.E(savingsCapacityWorkflow, (Event) obj);
            case 24:
                return SavingsCapacityWorkflow.D(savingsCapacityWorkflow, (Event) obj);
            case 25:
                return SavingsCapacityWorkflow.z(savingsCapacityWorkflow, (Event) obj);
            case 26:
                return SavingsCapacityWorkflow.I(savingsCapacityWorkflow, (Event) obj);
            case 27:
                return SavingsCapacityWorkflow.A(savingsCapacityWorkflow, (Event) obj);
            case 28:
                return SavingsCapacityWorkflow.m(savingsCapacityWorkflow, (Event) obj);
            default:
                return SavingsCapacityWorkflow.d(savingsCapacityWorkflow, (Event) obj);
        }
    }
}
