/*
 * Fills the preferences and isUserPremium fields of a FinancialAssetsTypeFragment through Dagger's
 * MembersInjector contract. The two providers are stored at creation. Each injectMembers call
 * pulls one value from each provider and writes it straight into the fragment, preferences first,
 * then the premium checker.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection;

import app.di.Provider2;

import observers.Observer;

import premium.UserPremiumChecker;

public final class FinancialAssetsTypeFragment_MembersInjector implements dagger.MembersInjector {

    private final Provider2 preferencesProvider;
    private final Provider2 isUserPremiumProvider;

    public FinancialAssetsTypeFragment_MembersInjector(Provider2 preferencesProvider, Provider2 isUserPremiumProvider) {
        this.preferencesProvider = preferencesProvider;
        this.isUserPremiumProvider = isUserPremiumProvider;
    }

    public static dagger.MembersInjector create(Provider2 preferencesProvider, Provider2 isUserPremiumProvider) {
        return new FinancialAssetsTypeFragment_MembersInjector(preferencesProvider, isUserPremiumProvider);
    }

    /**
     * The static setters each assign one field with no null check, and they can be called without
     * building an injector or its providers.
     */
    public static void injectIsUserPremium(FinancialAssetsTypeFragment financialAssetsTypeFragment, UserPremiumChecker isUserPremium) {
        financialAssetsTypeFragment.isUserPremium = isUserPremium;
    }

    public static void injectPreferences(FinancialAssetsTypeFragment financialAssetsTypeFragment, Observer observer) {
        financialAssetsTypeFragment.preferences = observer;
    }

    /**
     * This is the untyped entry point from the MembersInjector interface. Passing anything but a
     * FinancialAssetsTypeFragment throws ClassCastException before any field is set.
     */
    public void injectMembers(Object obj) {
        injectMembers((FinancialAssetsTypeFragment) obj);
    }

    /**
     * The providers are read at each call, not at construction, so they decide whether fragments
     * share values or get fresh ones.
     */
    public void injectMembers(FinancialAssetsTypeFragment financialAssetsTypeFragment) {
        injectPreferences(financialAssetsTypeFragment, (Observer) this.preferencesProvider.get());
        injectIsUserPremium(financialAssetsTypeFragment, (UserPremiumChecker) this.isUserPremiumProvider.get());
    }
}
