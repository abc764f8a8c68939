/*
 * Lets the budget subcategory component hand out deferred creators as Kotlin Function0 values,
 * each calling one static method on the component when invoked.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import kotlin.jvm.functions.Function0;

// Supplies one of the component's lazily created values, chosen by index.
public final class BudgetSubCategoryLazyValue implements Function0 {
    public final int index;
    public final BudgetSubCategoryComponent receiver;

    public BudgetSubCategoryLazyValue(BudgetSubCategoryComponent component, int index) {
        this.index = index;
        this.receiver = component;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the binding, 1 the spec, and any other value the tracker; this class
        // keeps no result, so each invoke call calls the component method again.
        switch (index) {
            case 0:
                return BudgetSubCategoryComponent.createBinding(receiver);
            case 1:
                return BudgetSubCategoryComponent.createSpec(receiver);
            default:
                return BudgetSubCategoryComponent.createTracker(receiver);
        }
    }
}
