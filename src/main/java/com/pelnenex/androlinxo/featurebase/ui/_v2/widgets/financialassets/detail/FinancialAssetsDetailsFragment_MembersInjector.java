/*
 * Sets the single preferences field of a FinancialAssetsDetailsFragment from one provider, which
 * is read each time injectMembers runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail;

import app.di.Provider2;

import observers.Observer;

public final class FinancialAssetsDetailsFragment_MembersInjector implements dagger.MembersInjector {
  private final Provider2 preferencesProvider;

  public FinancialAssetsDetailsFragment_MembersInjector(final Provider2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static void injectPreferences(final FinancialAssetsDetailsFragment instance,
      final Observer preferences) {
    instance.preferences = preferences;
  }

  public static dagger.MembersInjector create(final Provider2 preferencesProvider) {
    return new FinancialAssetsDetailsFragment_MembersInjector(preferencesProvider);
  }

  /**
   * A provider value that is not an Observer throws ClassCastException before the field is
   * written.
   */
  public void injectMembers(final FinancialAssetsDetailsFragment instance) {
    injectPreferences(instance, (Observer) preferencesProvider.get());
  }

  /**
   * Raw-interface bridge. A non-fragment argument fails at this cast.
   */
  public void injectMembers(final Object instance) {
    injectMembers((FinancialAssetsDetailsFragment) instance);
  }
}
