package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection;

import observers.Observer;

import premium.IsUserPremium;

/**
 * Sets two fields on an already-built fragment. It does not construct the fragment.
 */
public final class FinancialAssetsTypeFragment_MembersInjector implements dagger.MembersInjector {

    private final ri.do_ preferencesProvider;
    private final ri.do_ isUserPremiumProvider;

    public FinancialAssetsTypeFragment_MembersInjector(ri.do_ preferencesProvider, ri.do_ isUserPremiumProvider) {
        this.preferencesProvider = preferencesProvider;
        this.isUserPremiumProvider = isUserPremiumProvider;
    }

    public static dagger.MembersInjector create(ri.do_ preferencesProvider, ri.do_ isUserPremiumProvider) {
        return new FinancialAssetsTypeFragment_MembersInjector(preferencesProvider, isUserPremiumProvider);
    }

    /**
     * Writes the field directly, so the fragment's field must stay visible to this package.
     */
    public static void injectIsUserPremium(FinancialAssetsTypeFragment financialAssetsTypeFragment, IsUserPremium isUserPremium) {
        financialAssetsTypeFragment.isUserPremium = isUserPremium;
    }

    public static void injectPreferences(FinancialAssetsTypeFragment financialAssetsTypeFragment, Observer observer) {
        financialAssetsTypeFragment.preferences = observer;
    }

    /**
     * Raw-typed entry point; anything other than a FinancialAssetsTypeFragment throws
     * ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((FinancialAssetsTypeFragment) obj);
    }

    /**
     * Preferences are set before isUserPremium. Each call asks the providers again, so each
     * fragment gets whatever they return at that time.
     */
    public void injectMembers(FinancialAssetsTypeFragment financialAssetsTypeFragment) {
        injectPreferences(financialAssetsTypeFragment, (Observer) this.preferencesProvider.get());
        injectIsUserPremium(financialAssetsTypeFragment, (IsUserPremium) this.isUserPremiumProvider.get());
    }
}
