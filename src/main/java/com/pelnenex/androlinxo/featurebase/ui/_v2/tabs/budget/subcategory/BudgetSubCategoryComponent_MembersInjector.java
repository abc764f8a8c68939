/*
 * Sets the preferences field of an already constructed budget subcategory component, either from
 * the stored provider via injectMembers or directly via the static injectPreferences that the
 * component factory calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BudgetSubCategoryComponent_MembersInjector implements MembersInjector<BudgetSubCategoryComponent> {

    private final Provider<observers.Observer> preferencesProvider;

    public BudgetSubCategoryComponent_MembersInjector(Provider<observers.Observer> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<BudgetSubCategoryComponent> create(Provider<observers.Observer> preferencesProvider) {
        return new BudgetSubCategoryComponent_MembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(BudgetSubCategoryComponent instance) {
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Writes the field directly, so it must be visible from this package; a later call overwrites
     * an earlier value.
     */
    public static void injectPreferences(BudgetSubCategoryComponent instance, observers.Observer preferences) {
        instance.preferences = preferences;
    }

}
