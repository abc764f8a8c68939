/*
 * Supplies budget subcategory screens to Dagger by combining an RxJava Observable of subcategory
 * screen data with the budget workflow that receives the screen's events. Both come from providers
 * read on every get() call, and the screen is built only through its constructor, with no field
 * injection afterwards.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class BudgetSubCategoryScreen_Factory implements Factory<BudgetSubCategoryScreen> {

    private final Provider<Observable<BudgetSubCategoryScreen.SubCategoryScreenData>> screenDataProvider;
    private final Provider<BudgetWorkflow> eventHandlerProvider;

    public BudgetSubCategoryScreen_Factory(Provider<Observable<BudgetSubCategoryScreen.SubCategoryScreenData>> screenDataProvider, Provider<BudgetWorkflow>
        eventHandlerProvider) {
        this.screenDataProvider = screenDataProvider;
        this.eventHandlerProvider = eventHandlerProvider;
    }

    public static BudgetSubCategoryScreen_Factory create(Provider<Observable<BudgetSubCategoryScreen.SubCategoryScreenData>> screenDataProvider, Provider<BudgetWorkflow>
        eventHandlerProvider) {
        return new BudgetSubCategoryScreen_Factory(screenDataProvider, eventHandlerProvider);
    }

    /**
     * Static so a caller already holding both values can build a screen without going through
     * providers.
     */
    public static BudgetSubCategoryScreen newInstance(Observable<BudgetSubCategoryScreen.SubCategoryScreenData> screenData, BudgetWorkflow eventHandler) {
        return new BudgetSubCategoryScreen(screenData, eventHandler);
    }

    @Override
    public BudgetSubCategoryScreen get() {
        // Screen data is fetched before the workflow, since Java evaluates arguments left to
        // right; that order matters only if the providers have side effects.
        return newInstance(screenDataProvider.get(), eventHandlerProvider.get());
    }
}
