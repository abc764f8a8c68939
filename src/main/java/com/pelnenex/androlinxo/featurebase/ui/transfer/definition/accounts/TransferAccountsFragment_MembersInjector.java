/*
 * Dagger field injector for TransferAccountsFragment. create stores the tracker and preferences
 * providers, and injectMembers asks each for one value, tracker first, and writes it into the
 * fragment's matching field through a static setter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts;

import observers.Observer;

import tracking.Tracker2;

import dagger.MembersInjector;

public final class TransferAccountsFragment_MembersInjector implements MembersInjector<TransferAccountsFragment> {
  private final app.di.Provider2<Tracker2> trackerProvider;

  /**
   * The preferences field is typed Observer, so whatever binding supplies Observer is what lands
   * in the fragment's preferences field.
   */
  private final app.di.Provider2<Observer> preferencesProvider;

  public TransferAccountsFragment_MembersInjector(app.di.Provider2<Tracker2> trackerProvider,
      app.di.Provider2<Observer> preferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TransferAccountsFragment> create(
      app.di.Provider2<Tracker2> trackerProvider, app.di.Provider2<Observer> preferencesProvider) {
    return new TransferAccountsFragment_MembersInjector(trackerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TransferAccountsFragment instance) {
    // If the tracker provider throws, neither field is set; if the preferences provider throws,
    // the tracker field is already set.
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
