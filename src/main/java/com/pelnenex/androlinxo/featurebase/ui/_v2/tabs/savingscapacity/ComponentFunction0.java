/*
 * Adapts a SavingsCapacityComponent to Kotlin's zero-argument function type, so one class can
 * stand for several callbacks told apart by an index fixed at construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import kotlin.jvm.functions.Function0;

public final class ComponentFunction0 implements Function0 {

    public final int lambdaIndex;

    public final SavingsCapacityComponent component;

    public ComponentFunction0(SavingsCapacityComponent savingsCapacityComponent, int i) {
        this.lambdaIndex = i;
        this.component = savingsCapacityComponent;
    }

    // Dispatches to the component lambda body selected by lambdaIndex.
    @Override
    public final Object invoke() {
        int i = this.lambdaIndex;
        SavingsCapacityComponent savingsCapacityComponent = this.component;
        // Indices 0 and 1 have their own cases; any other value, negatives included, runs V.
        switch (i) {
            case 0:
                return SavingsCapacityComponent.Z(savingsCapacityComponent);
            case 1:
                return SavingsCapacityComponent.a(savingsCapacityComponent);
            default:
                return SavingsCapacityComponent.V(savingsCapacityComponent);
        }
    }
}
