/*
 * Holds one SavingsCapacityComponent reference in a final field, set once by the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

public final class ComponentHolder {
    public final SavingsCapacityComponent component;

    public ComponentHolder(SavingsCapacityComponent savingsCapacityComponent) {
        this.component = savingsCapacityComponent;
    }
}
