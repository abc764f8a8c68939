/*
 * Fills the tracker field of an already constructed FinancialAssetsSettingsFragment with a
 * Tracker2 from its provider. Because the value is written to a field rather than passed to a
 * constructor, this class sets nothing until injectMembers runs, so injection must happen before
 * the fragment reads tracker.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings;

import tracking.Tracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinancialAssetsSettingsFragment_MembersInjector implements MembersInjector<FinancialAssetsSettingsFragment> {
  private final Provider<Tracker2> trackerProvider;

  public FinancialAssetsSettingsFragment_MembersInjector(Provider<Tracker2> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FinancialAssetsSettingsFragment> create(
      Provider<Tracker2> trackerProvider) {
    return new FinancialAssetsSettingsFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(FinancialAssetsSettingsFragment instance) {
    // The provider is read once for each injection, so a fragment that is injected again gets
    // whatever the provider yields at that time.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(FinancialAssetsSettingsFragment instance, Tracker2 tracker) {
    // A plain field write with no null check. The field must be reachable from this package, so it
    // cannot be private.
    instance.tracker = tracker;
  }
}
