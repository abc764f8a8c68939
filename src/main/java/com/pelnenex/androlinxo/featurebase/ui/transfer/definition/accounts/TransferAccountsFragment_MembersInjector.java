package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts;

import observers.Observer;

import tracking.Tracker2;

import dagger.MembersInjector;

/**
 * Sets tracker and preferences on a TransferAccountsFragment. The preferences field takes an
 * Observer, the type of the provider it is fed from.
 */
public final class TransferAccountsFragment_MembersInjector implements MembersInjector<TransferAccountsFragment> {
  private final ri.do_<Tracker2> trackerProvider;

  private final ri.do_<Observer> preferencesProvider;

  public TransferAccountsFragment_MembersInjector(ri.do_<Tracker2> trackerProvider,
      ri.do_<Observer> preferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TransferAccountsFragment> create(
      ri.do_<Tracker2> trackerProvider, ri.do_<Observer> preferencesProvider) {
    return new TransferAccountsFragment_MembersInjector(trackerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TransferAccountsFragment instance) {
    // One get() per provider per call. If the tracker provider throws, preferences is left
    // untouched.
    injectTracker(instance, trackerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectTracker(TransferAccountsFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectPreferences(TransferAccountsFragment instance,
      Observer preferences) {
    instance.preferences = preferences;
  }
}
