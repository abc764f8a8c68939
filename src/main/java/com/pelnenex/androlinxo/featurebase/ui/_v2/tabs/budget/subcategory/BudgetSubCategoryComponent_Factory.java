/*
 * Builds budget subcategory components for Dagger: get() asks the screen provider for a screen,
 * constructs the component with it, then sets the preferences field through the members injector.
 * Each get() call pulls fresh values from both providers, so any sharing of instances depends on
 * the providers handed in.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BudgetSubCategoryComponent_Factory implements Factory<BudgetSubCategoryComponent> {

    private final Provider<BudgetSubCategoryScreen> budgetSubCategoryScreenProvider;
    private final Provider<observers.Observer> preferencesProvider;

    public BudgetSubCategoryComponent_Factory(Provider<BudgetSubCategoryScreen> budgetSubCategoryScreenProvider, Provider<observers.Observer>
        preferencesProvider) {
        this.budgetSubCategoryScreenProvider = budgetSubCategoryScreenProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static BudgetSubCategoryComponent_Factory create(Provider<BudgetSubCategoryScreen> budgetSubCategoryScreenProvider, Provider<observers.Observer>
        preferencesProvider) {
        return new BudgetSubCategoryComponent_Factory(budgetSubCategoryScreenProvider, preferencesProvider);
    }

    /**
     * Constructs only with the screen; the preferences field stays unset until injectPreferences
     * runs, so a caller using this directly must inject it itself.
     */
    public static BudgetSubCategoryComponent newInstance(BudgetSubCategoryScreen budgetSubCategoryScreen) {
        return new BudgetSubCategoryComponent(budgetSubCategoryScreen);
    }

    @Override
    public BudgetSubCategoryComponent get() {
        // Construction must come first because the field is set on the finished instance.
        BudgetSubCategoryComponent instance = newInstance(budgetSubCategoryScreenProvider.get());
        BudgetSubCategoryComponent_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        return instance;
    }
}
