/*
 * Routes a view click to a static handler on the budget subcategory component, so one listener
 * class serves several views, differing only in the stored index and receiver.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import android.view.View;

// Dispatches to one of the component's click handlers, chosen by index.
public final class BudgetSubCategoryClickListener implements View.OnClickListener {
    public final int index;
    public final BudgetSubCategoryComponent receiver;

    public BudgetSubCategoryClickListener(BudgetSubCategoryComponent component, int index) {
        this.index = index;
        this.receiver = component;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 removes, 1 edits, and every other value, negatives included, falls through to
        // the back handler; each branch passes the clicked view on.
        switch (index) {
            case 0:
                BudgetSubCategoryComponent.onRemoveCategoryClick(receiver, view);
                return;
            case 1:
                BudgetSubCategoryComponent.onEditCategoryClick(receiver, view);
                return;
            default:
                BudgetSubCategoryComponent.onBackClick(receiver, view);
                return;
        }
    }
}
