/*
 * Fills the fragment injector and preferences fields of a FinancialAssetsActivity from two
 * providers stored at construction. injectMembers reads the providers in constructor order, casts
 * each value and writes it through the matching static helper. Callers can also use those helpers
 * to set one field alone.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets;

import dagger.android.DispatchingAndroidInjector;
import app.di.Provider2;

import observers.Observer;

public final class FinancialAssetsActivity_MembersInjector implements dagger.MembersInjector {
  private final Provider2 fragmentDispatchingAndroidInjectorProvider;

  private final Provider2 preferencesProvider;

  /**
   * Both parameters share the type Provider2, so swapped arguments compile but fail at the casts in
   * injectMembers.
   */
  public FinancialAssetsActivity_MembersInjector(
      final Provider2 fragmentDispatchingAndroidInjectorProvider,
      final Provider2 preferencesProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      final FinancialAssetsActivity instance,
      final DispatchingAndroidInjector fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectPreferences(final FinancialAssetsActivity instance,
      final Observer preferences) {
    instance.preferences = preferences;
  }

  /**
   * Returns a new injector on each call, with nothing validated.
   */
  public static dagger.MembersInjector create(
      final Provider2 fragmentDispatchingAndroidInjectorProvider,
      final Provider2 preferencesProvider) {
    return new FinancialAssetsActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, preferencesProvider);
  }

  /**
   * The fragment injector is set before preferences. If its get() or cast fails, preferences is
   * left untouched.
   */
  public void injectMembers(final FinancialAssetsActivity instance) {
    injectFragmentDispatchingAndroidInjector(instance, (DispatchingAndroidInjector) fragmentDispatchingAndroidInjectorProvider.get());
    injectPreferences(instance, (Observer) preferencesProvider.get());
  }

  /**
   * Casts to FinancialAssetsActivity, so any other type throws ClassCastException before either
   * provider is read.
   */
  public void injectMembers(final Object instance) {
    injectMembers((FinancialAssetsActivity) instance);
  }
}
